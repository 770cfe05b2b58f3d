// Stand-in for PRDownloader's DownloadRequest (com.downloader): one HTTP download on a worker thread into dirPath/fileName
// (written as fileName.temp until complete; resume goes on with a Range request), callbacks posted to the main Looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final File file, tempFile;
    private OnStartOrResumeListener startListener;
    private OnPauseListener pauseListener;
    private OnProgressListener progressListener;
    private OnDownloadListener downloadListener;
    private int id;
    private Thread worker;
    volatile Status status = Status.UNKNOWN;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        file = new File(dirPath, fileName);
        tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    // Nothing here cancels a download, so the listener is never told.
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        id = PRDownloader.NEXT_ID.getAndIncrement();
        PRDownloader.REQUESTS.put(id, this);
        tempFile.delete();
        resume();
        return id;
    }

    synchronized void pause() {
        if (status == Status.RUNNING) status = Status.PAUSED;
    }

    synchronized void resume() {
        if (status == Status.RUNNING) return;
        status = Status.RUNNING;
        if (startListener != null) MAIN.post(startListener::onStartOrResume);
        // a worker that has not seen the pause yet just goes on
        if (worker == null) {
            // Each request gets a thread of its own in this stub, while PRDownloader runs its
            // downloads on a shared thread pool.
            worker = new Thread(this::transfer, "PRDownloader-" + id);
            worker.start();
        }
    }

    private synchronized boolean stopIfPaused() {
        if (status != Status.PAUSED) return false;
        worker = null;
        if (pauseListener != null) MAIN.post(pauseListener::onPause);
        return true;
    }

    private void transfer() {
        long done = tempFile.length();
        Request.Builder request = new Request.Builder().url(url);
        if (done > 0) request.header("Range", "bytes=" + done + "-");
        try (Response response = PRDownloader.CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            boolean append = done > 0 && response.code() == 206;
            if (!append) done = 0;
            long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tempFile, append)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final Progress progress = new Progress(done, total);
                    MAIN.post(() -> progressListener.onProgress(progress));
                    if (stopIfPaused()) return;
                }
            }
            file.delete();
            if (!tempFile.renameTo(file)) throw new IOException("cannot write " + file);
            finish(false);
        } catch (IOException e) {
            finish(true);
        }
    }

    private void finish(final boolean failed) {
        synchronized (this) {
            worker = null;
            status = Status.UNKNOWN;
        }
        if (failed) tempFile.delete();
        PRDownloader.REQUESTS.remove(id);
        // The error handed over here carries no detail, unlike PRDownloader's Error, which tells a
        // server error from a connection error.
        MAIN.post(() -> {
            if (!failed) downloadListener.onDownloadComplete();
            else downloadListener.onError(new Error());
        });
    }
}
