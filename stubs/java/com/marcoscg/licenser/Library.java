// Stand-in for Licenser's Library (com.marcoscg.licenser): one listed library (title, url, licence).
package com.marcoscg.licenser;

public class Library {

    final String title, url;
    final License license;

    public Library(String title, String url, License license) {
        this.title = title;
        this.url = url;
        this.license = license;
    }
}
