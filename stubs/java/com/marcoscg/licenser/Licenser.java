// Stand-in for Licenser (com.marcoscg.licenser): builds an HTML notices page (title, link, licence name and text of each
// library, in the order added). The page holds no '#' or '%', so WebView.loadData can take it unencoded.
package com.marcoscg.licenser;

import java.util.ArrayList;
import java.util.List;

public class Licenser {

    private final List<Library> libraries = new ArrayList<>();
    private String noticeTitle;

    public Licenser setCustomNoticeTitle(String title) {
        noticeTitle = title;
        return this;
    }

    public Licenser setLibrary(Library library) {
        libraries.add(library);
        return this;
    }

    public String getHTMLContent() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head>"
                + "<body style=\"font-family:sans-serif;color:dimgray\"><h3>").append(escape(noticeTitle)).append("</h3>");
        for (Library library : libraries) {
            html.append("<p><b>").append(escape(library.title)).append("</b><br><a href=\"").append(escape(library.url))
                    .append("\">").append(escape(library.url)).append("</a><br><i>").append(escape(library.license.title))
                    .append("</i></p><pre style=\"white-space:pre-wrap;background:whitesmoke;padding:8px\">")
                    .append(escape(library.license.text)).append("</pre>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
