// Stand-in for xUtils 2 (com.lidroid.xutils): a file download over HTTP with HttpURLConnection.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download running on its own thread; cancel() stops it (no more callbacks after that). With
 * autoResume an existing partial file is continued with a Range request; a server answering 416
 * (nothing left to send) is reported as a failure with that code.
 */
public class HttpHandler<T> implements Runnable {
    /**
     * Progress goes out after every 64 KiB written, whereas xUtils paces onLoading by the
     * callback's rate, a time interval.
     */
    private static final long PROGRESS_STEP = 64 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final boolean autoResume;
    private final RequestCallBack<File> callback;
    private volatile boolean cancelled;

    public HttpHandler(String url, String target, boolean autoResume, RequestCallBack<File> callback) {
        this.url = url;
        this.target = new File(target);
        this.autoResume = autoResume;
        this.callback = callback;
    }

    /** Cancels the download. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        // No onStart callback is made before the request, unlike xUtils, which calls the
        // callback's onStart first.
        HttpURLConnection connection = null;
        try {
            long existing = autoResume && target.isFile() ? target.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                fail(new HttpException(status, connection.getResponseMessage()));
                return;
            }
            boolean append = status == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? existing : 0;
            long length = connection.getContentLength();
            long total = length < 0 ? -1 : current + length;
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target, append);
            try {
                byte[] buffer = new byte[8192];
                long lastReported = current;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    if (total > 0 && current - lastReported >= PROGRESS_STEP) {
                        lastReported = current;
                        loading(total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (total > 0) {
                loading(total, current);
            }
            final int finalStatus = status;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new ResponseInfo<File>(target, finalStatus));
                }
            });
        } catch (IOException e) {
            fail(new HttpException(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void loading(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    private void fail(final HttpException error) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, error.getMessage());
            }
        });
    }

    private void post(final Runnable r) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    r.run();
                }
            }
        });
    }
}
