// Stand-in for PRDownloader's Status (com.downloader): state of a download id; UNKNOWN once it has ended or for an unused id.
package com.downloader;

public enum Status {
    RUNNING, PAUSED, UNKNOWN
}
