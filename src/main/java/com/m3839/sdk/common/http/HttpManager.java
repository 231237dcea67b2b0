/*
 * Runs each request with HttpURLConnection on a shared cached thread pool, then posts the outcome
 * to the main looper, where deliver chooses between onResult and onError. GET puts the encoded
 * params in the query string, POST sends them as a form body, and PUT sends raw bytes. A url
 * containing "://" is used as is, and any other url gets baseUrl in front. No state is kept
 * between calls except the shared pool.
 */
package com.m3839.sdk.common.http;

import com.m3839.sdk.common.http.base.IHttpManager;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.util.FileUtils;
import com.m3839.sdk.common.util.HandlerUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Sends each request off the main thread and hands its answer to the listener on the main
 * thread: a 2xx body to onResult, any other status, or no answer (-1), to onError.
 */
public class HttpManager implements IHttpManager {

    /**
     * Threads are made as needed, so requests run in parallel and their answers may arrive in any
     * order.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Put before every relative url this manager is given.
     */
    public final String baseUrl;

    /**
     * With an empty baseUrl, as GlobalManager builds it, a relative url fails in new URL with an
     * IOException and reaches onError as -1.
     */
    public HttpManager(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void requestGet(String url, Map<String, Object> params, Map<String, String> headers,
                           SimpleHttpRequestListener listener) {
        send("GET", url, params, null, headers, listener);
    }

    @Override
    public void requestPost(String url, Map<String, Object> params, Map<String, String> headers,
                            SimpleHttpRequestListener listener) {
        send("POST", url, params, null, headers, listener);
    }

    /**
     * Sends the bytes as the whole body, as a file's content is sent.
     */
    public void requestPut(String url, byte[] body, Map<String, String> headers,
                           SimpleHttpRequestListener listener) {
        send("PUT", url, null, body, headers, listener);
    }

    public void send(final String method, final String url, final Map<String, Object> params,
                     final byte[] body, final Map<String, String> headers,
                     final SimpleHttpRequestListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String text;
                try {
                    String address = url.contains("://") ? url : baseUrl + url;
                    byte[] data = body;
                    String form = encode(params);
                    // For PUT the caller's bytes are the body and params are ignored. For POST
                    // with no params the body is the empty form, which is still written.
                    if ("GET".equals(method)) {
                        address += form.isEmpty() ? "" : "?" + form;
                    } else if (data == null) {
                        data = form.getBytes("UTF-8");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                        }
                    }
                    if (data != null) {
                        connection.setDoOutput(true);
                        // This checks body, not data: a body built from params gets the form type,
                        // and the caller's bytes get octet-stream.
                        connection.setRequestProperty("Content-Type", body == null ?
                                "application/x-www-form-urlencoded" : "application/octet-stream");
                        OutputStream out = connection.getOutputStream();
                        out.write(data);
                        out.close();
                    }
                    // getResponseCode performs the request. For status 400 and above the body is
                    // in the error stream, which may be null, and then the status message is used
                    // instead.
                    code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    text = in == null ? connection.getResponseMessage() : new String(FileUtils.readBytes(in), "UTF-8");
                    connection.disconnect();
                } catch (IOException e) {
                    code = -1;
                    text = String.valueOf(e);
                }
                final int finalCode = code;
                final String finalText = text;
                // Posting to the main thread lets the listener touch views.
                HandlerUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(listener, finalCode, finalText);
                    }
                });
            }
        });
    }

    public static void deliver(SimpleHttpRequestListener listener, int code, String text) {
        // Example: 200 and 204 go to onResult, while 199, 301, 404 and -1 go to onError.
        if (code < 200 || code >= 300) {
            listener.onError(code, text);
            return;
        }
        try {
            listener.onResult(text);
        } catch (JSONException e) {
            // A JSONException from onResult is rethrown unchecked on the main thread and is not
            // turned into onError.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(Map<String, Object> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Keys and values are UTF-8 URL-encoded in the map's iteration order, and a null
                // value becomes "null". Example: {a=1, b="x y"} gives "a=1&b=x+y".
                sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
