package welvanor.libffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the ffmpeg binary (path from the system property "likevideo.ffmpeg", default "ffmpeg" on
 * the PATH) and turns the "time=" of its statistics into a progress of 0-100.
 */
public class FFmpegRunnerAriana {

    public interface ProgressListener {
        void onProgress(float progress);
    }

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private Process process;
    private boolean cancelled;

    /**
     * Runs ffmpeg with the given arguments and waits for it. The listener (may be null) gets the
     * encoded time against durationMillis. Returns true when ffmpeg ended without error.
     */
    public boolean run(List<String> args, long durationMillis, ProgressListener listener) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("likevideo.ffmpeg", "ffmpeg"));
        command.add("-nostdin");
        command.addAll(args);
        Process p;
        String last = "";
        try {
            synchronized (this) {
                if (cancelled) return false;
                p = process = new ProcessBuilder(command).redirectErrorStream(true).start();
            }
            // ffmpeg ends its statistics lines with '\r', which readLine also takes as a line end.
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().length() > 0) last = line;
                Matcher m = TIME.matcher(line);
                if (listener != null && durationMillis > 0 && m.find()) {
                    double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
                    listener.onProgress((float) Math.min(100, seconds * 100000 / durationMillis));
                }
            }
            if (p.waitFor() == 0) return true;
        } catch (IOException | InterruptedException e) {
            last = e.toString();
        }
        Log.e("FFmpegRunnerAriana", "ffmpeg failed: " + last);
        return false;
    }

    /**
     * Stops the running ffmpeg, and any later run.
     */
    public synchronized void cancel() {
        cancelled = true;
        if (process != null) process.destroy();
    }
}
