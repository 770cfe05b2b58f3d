// Stand-in for PRDownloader (com.downloader): HTTP downloads through OkHttp, tracked by id (1, 2, 3... in start order).
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class PRDownloader {

    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    /**
     * Ids here count up from 1 with each start; PRDownloader derives a download's id from its url,
     * folder and file name.
     */
    static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    public static void pause(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.resume();
    }
}
