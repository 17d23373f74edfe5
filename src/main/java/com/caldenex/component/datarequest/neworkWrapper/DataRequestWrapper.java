/*
 * Builds, sends and answers one HTTP request. A Builder gathers method, host, path, maps, response
 * type and tag; execute() turns them into an OkHttp request, registers the call with
 * RequestManager under its tag and enqueues it, and the callback parses the body and posts a
 * BaseData to the listener. Cancellation is checked after a failure, after the body is read, and
 * again on the main thread before the listener runs, so a cancelled request reports nothing. Each
 * execute() replaces the stored call, so cancel() and the main-thread check see only the latest
 * one.
 */
package com.caldenex.component.datarequest.neworkWrapper;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldenex.component.datarequest.network.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the backend. The params travel in the URL's query (GET, POST and MULTIPART
 * alike); for POST the second map is the form body, for MULTIPART it is sent as header lines and
 * the files and bitmaps as parts. The call runs on OkHttp's threads; the body is parsed with Gson
 * into the response type (a String type or none hands the raw text on) and the answer reaches the
 * listener on the main thread. The backend's "code" and "msg" fields fill the BaseData.
 */
public class DataRequestWrapper {

    /**
     * GET adds no body; POST and MULTIPART differ in what they do with the headers map, files and
     * bitmaps.
     */
    public enum DataRequestMethod {
        GET, POST, MULTIPART
    }

    /**
     * One Gson shared by all requests; it parses on OkHttp's threads.
     */
    private static final Gson GSON = new Gson();

    private final DataRequestMethod method;
    private final String host;
    private final ResponseCallback listener;
    private String path;
    private Map<String, String> params;
    private Map<String, String> headers;
    private Map<String, File> files;
    private Map<String, Bitmap> bitmaps;
    private Type responseType;
    private Object tag;
    private boolean interruptOldRequest;
    private Context context;
    /**
     * Set by execute; it stays null if building the request failed, and then deliver never treats
     * the answer as cancelled.
     */
    private Call call;

    private DataRequestWrapper(Builder builder) {
        this.method = builder.method;
        this.host = builder.host;
        this.listener = builder.listener;
        this.path = builder.path;
        // The maps are kept by reference, so changes made to them before execute still reach the
        // request.
        this.params = builder.params;
        this.headers = builder.headers;
        this.files = builder.files;
        this.bitmaps = builder.bitmaps;
        this.responseType = builder.responseType;
        this.tag = builder.tag;
        this.interruptOldRequest = builder.interruptOldRequest;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * The full address: host and path joined by one slash, then the params as query.
     */
    public String getUrl() {
        String base = host == null ? "" : host;
        String p = path == null ? "" : path;
        if (p.length() > 0 && base.length() > 0) {
            if (base.endsWith("/") && p.startsWith("/")) {
                p = p.substring(1);
            } else if (!base.endsWith("/") && !p.startsWith("/")) {
                base = base + "/";
            }
        }
        String url = base + p;
        // A trailing ? is dropped so no empty query is left before the params are added.
        if (url.endsWith("?")) {
            url = url.substring(0, url.length() - 1);
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            // An address OkHttp cannot parse comes back without its params; Request.Builder.url
            // then throws, and execute reports that as CODE_HTTP_ERROR.
            return url;
        }
        HttpUrl.Builder b = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    // Null keys are skipped and null values are sent empty, so {"id": null}
                    // becomes ?id=.
                    b.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
        }
        return b.build().toString();
    }

    private Request buildRequest() {
        Request.Builder rb = new Request.Builder().url(getUrl());
        if (method == DataRequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    if (e.getKey() != null) {
                        // Null values become empty form fields here, while the multipart branch
                        // below drops them.
                        form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
            }
            rb.post(form.build());
        } else if (method == DataRequestMethod.MULTIPART) {
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        // Null values are skipped, since addHeader rejects null.
                        rb.addHeader(e.getKey(), e.getValue());
                    }
                }
            }
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            int parts = 0;
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    if (e.getValue() != null) {
                        // Each file is sent as binary under its map key, named after the file.
                        mb.addFormDataPart(e.getKey(), e.getValue().getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
                        parts++;
                    }
                }
            }
            if (bitmaps != null) {
                for (Map.Entry<String, Bitmap> e : bitmaps.entrySet()) {
                    if (e.getValue() != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // Bitmaps are compressed in memory to JPEG at quality 90 and named after
                        // their key, for example "avatar" gives avatar.jpg.
                        e.getValue().compress(Bitmap.CompressFormat.JPEG, 90, out);
                        mb.addFormDataPart(e.getKey(), e.getKey() + ".jpg",
                                RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()));
                        parts++;
                    }
                }
            }
            // A multipart body needs at least one part; with nothing to send the body stays empty.
            rb.post(parts == 0 ? new FormBody.Builder().build() : mb.build());
        }
        // GET sets no body, so the builder's default GET method stays.
        return rb.build();
    }

    /**
     * Starts the request. With interruptOldRequest the running requests of the same tag are
     * cancelled first.
     */
    public void execute() {
        // Cancelling before the new call is tracked keeps the new one out of its own cancel.
        if (interruptOldRequest && tag != null) {
            RequestManager.cancelRequest(tag);
        }
        final Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            // A failure to build, such as an address OkHttp rejects, reaches the listener as
            // CODE_HTTP_ERROR without any call being made.
            deliver(failure(BaseData.CODE_HTTP_ERROR, e.getMessage()));
            return;
        }
        call = RequestManager.getClient().newCall(request);
        // Tracked before enqueue, so a cancel racing with the start still finds it.
        RequestManager.track(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                RequestManager.untrack(c);
                // A cancel can end the call here too; it is then untracked but reports nothing.
                if (!c.isCanceled()) {
                    deliver(failure(BaseData.CODE_NO_NETWORK, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                BaseData data;
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    // The body is read even for an error status; a status outside 200 to 299 gives
                    // CODE_HTTP_ERROR with text such as "HTTP 500".
                    if (!response.isSuccessful()) {
                        data = failure(BaseData.CODE_HTTP_ERROR, "HTTP " + response.code());
                    } else {
                        data = parse(body, responseType);
                    }
                } catch (IOException e) {
                    // A read error partway through the body counts as no network.
                    data = failure(BaseData.CODE_NO_NETWORK, e.getMessage());
                } finally {
                    response.close();
                    // tracked until the body is read, so that cancelling a tag stops a slow answer too
                    RequestManager.untrack(c);
                }
                if (!c.isCanceled()) {
                    deliver(data);
                }
            }
        });
    }

    /**
     * Cancels only the latest call; its untracking happens in the callback.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Reads code and msg from the answer and parses it whole into the given type.
     */
    public static BaseData parse(String body, Type type) {
        BaseData data = new BaseData();
        try {
            // A body that is not JSON throws, and a non-numeric code such as "ok" makes getAsInt
            // throw; both give CODE_PARSE_ERROR.
            JsonElement element = new JsonParser().parse(body);
            if (element != null && element.isJsonObject()) {
                JsonObject obj = element.getAsJsonObject();
                if (obj.has("code") && obj.get("code").isJsonPrimitive()) {
                    // Without a code field the code stays 0, and without msg the message stays
                    // null.
                    data.setCode(obj.get("code").getAsInt());
                }
                if (obj.has("msg") && obj.get("msg").isJsonPrimitive()) {
                    data.setMsg(obj.get("msg").getAsString());
                }
            }
            if (type == null || type == String.class) {
                data.setData(body);
            } else {
                // The whole object is parsed into the type, so the type must model code and msg as
                // well as any payload if it wants them.
                data.setData(GSON.fromJson(element, type));
            }
        } catch (RuntimeException e) {
            return failure(BaseData.CODE_PARSE_ERROR, e.getMessage());
        }
        return data;
    }

    private static BaseData failure(int code, String msg) {
        BaseData data = new BaseData();
        data.setCode(code);
        data.setMsg(msg);
        return data;
    }

    private void deliver(final BaseData data) {
        if (listener == null) {
            return;
        }
        // The tag reaches the listener as text, for example an Integer 3 as "3", or null.
        data.setTag(tag == null ? null : String.valueOf(tag));
        RequestManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread, since cancel() may run after the post but
                // before this runs.
                if (call == null || !call.isCanceled()) {
                    listener.onResponse(data);
                }
            }
        });
    }

    public static class Builder {
        private final DataRequestMethod method;
        private final String host;
        private final ResponseCallback listener;
        private String path;
        private Map<String, String> params;
        private Map<String, String> headers;
        private Map<String, File> files;
        private Map<String, Bitmap> bitmaps;
        private Type responseType;
        private Object tag;
        private boolean interruptOldRequest;

        /**
         * Method, host and listener are fixed; the setters return the builder for chaining and may
         * be called in any order.
         */
        public Builder(DataRequestMethod method, String host, ResponseCallback listener) {
            this.method = method;
            this.host = host;
            this.listener = listener;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setFiles(Map<String, File> files) {
            this.files = files;
            return this;
        }

        public Builder setBitmaps(Map<String, Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
            return this;
        }

        public Builder setResponseType(Type responseType) {
            this.responseType = responseType;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setInterruptOldRequest(boolean interruptOldRequest) {
            this.interruptOldRequest = interruptOldRequest;
            return this;
        }

        /**
         * Each build gives a new wrapper, but all wrappers built from one builder share its maps.
         */
        public DataRequestWrapper build() {
            return new DataRequestWrapper(this);
        }
    }
}
