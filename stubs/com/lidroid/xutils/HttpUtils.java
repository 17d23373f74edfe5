// Stand-in for xUtils 2 (com.lidroid.xutils): a file download over HTTP with HttpURLConnection.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {

    /**
     * Downloads url into the file target on a background thread, calling back on the main thread.
     * autoResume continues a partial file; autoRename (naming the file from the server's answer)
     * is not done: the file is always target.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<>(url, target, autoResume, callback);
        new Thread(handler, "xutils-download").start();
        return handler;
    }
}
