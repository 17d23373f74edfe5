// Stand-in for xUtils 2 (com.lidroid.xutils): a file download over HTTP with HttpURLConnection.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Called on the main thread. */
public abstract class RequestCallBack<T> {

    /** Progress: total bytes of the file and bytes held so far. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
