/*
 * Sends form GET and POST requests through one shared OkHttp client and hands each outcome back on
 * the Android main thread. RequestGet and RequestPost only build the request; send records the
 * caller's tag in requestTags, enqueues the call, and wraps OkHttp's callback in a runnable that
 * deliver posts to the main looper, where the tag is removed and then the listener runs. Md5_Sign
 * produces the api_sign value. UpLoadPhoto neither records a tag nor switches threads.
 */
package com.bradano.httpapi.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bradano.action.R;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求（OkHttp）。结果在主线程回调：HTTP 成功时 Result(响应体)，
 * HTTP 失败时 Failure(状态码, 说明)，连不上服务器时 Error(网络错误提示)。
 * 进行中的请求的 tag 记在 requestTags 里，回调前移除。
 */
public class HttpUtil {
    private static HttpUtil instance;
    /**
     * Static and shared by every request, including uploads; connecting gives up after 15 seconds
     * and reading after 30.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each request adds its tag once and its answer removes it once, so two requests with the same
     * tag leave one entry until both finish. Access is synchronized because adding runs on the
     * caller's thread and removal on the main thread.
     */
    private final List<String> requestTags = new ArrayList<>();

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public interface GetResultListener {
        void Result(String Result);

        void Error(String Exception);

        void Failure(int Code, String Message);
    }

    public interface IResultListener extends GetResultListener {
        void Result(String Result, int res);
    }

    /** 正在进行的请求的 tag */
    public List<String> getRequestTagsList() {
        return requestTags;
    }

    /**
     * Each entry becomes a query parameter; a null map sends the URL unchanged. HttpUrl.get throws
     * on a malformed URL before any tag is recorded.
     */
    public void RequestGet(String url, Map<String, String> params, Context context, String tag, GetResultListener listener) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).tag(tag).build(), context, tag, listener);
    }

    public void RequestPost(String url, Map<String, String> params, Context context, String tag, GetResultListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // FormBody does not take a null value, so null becomes the empty string and the
                // key is still sent.
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        send(new Request.Builder().url(url).post(body.build()).tag(tag).build(), context, tag, listener);
    }

    private void send(Request request, final Context context, final String tag, final GetResultListener listener) {
        synchronized (requestTags) {
            requestTags.add(tag);
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With a Context the listener gets the app's network-error string; without one it
                // gets the exception message, which String.valueOf turns into the text null when
                // it is absent.
                final String msg = context != null ? context.getString(R.string.NetworkError) : String.valueOf(e.getMessage());
                deliver(tag, new Runnable() {
                    @Override
                    public void run() {
                        listener.Error(msg);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String message = response.message();
                final boolean ok = response.isSuccessful();
                // The body is read here, on OkHttp's thread, because the main-thread runnable only
                // runs after the response is closed.
                final String body = response.body() != null ? response.body().string() : "";
                response.close();
                deliver(tag, new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful means a 2xx status; for example, 502 with reason phrase Bad
                        // Gateway goes to Failure(502, "Bad Gateway") whatever the body holds.
                        if (ok) {
                            listener.Result(body);
                        } else {
                            listener.Failure(code, message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Removing the tag and running the callback happen in one main-thread runnable, so main-thread
     * code that finds the tag gone also finds the callback finished.
     */
    private void deliver(final String tag, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (requestTags) {
                    requestTags.remove(tag);
                }
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /** 以 multipart 表单上传（值为已有文件的路径时以文件段上传该文件，其余为文本），回调在 OkHttp 的线程 */
    public static void UpLoadPhoto(String url, Map<String, String> params, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            File file = e.getValue() == null ? null : new File(e.getValue());
            if (file != null && file.isFile()) {
                body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                continue;
            }
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        // The raw Callback runs on OkHttp's thread, and since no tag is recorded, requestTags
        // never shows an upload in flight.
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }

    /** 签名：除 api_sign 外的参数按名排序，拼成 k=v&…，接上 App_key，取 MD5 */
    public static String Md5_Sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by String comparison; for example {b=2, a=1, api_key=K} becomes
        // a=1&api_key=K&b=2& followed by App_key.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // Skipping api_sign means that signing a map which already holds a signature gives the
            // same result as signing it before that entry was added.
            if ("api_sign".equals(e.getKey())) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append(ContactUtil.App_key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
