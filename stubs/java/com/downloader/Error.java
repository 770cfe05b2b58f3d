// Stand-in for PRDownloader's Error (com.downloader): handed to onError when a download failed.
package com.downloader;

public class Error {
}
