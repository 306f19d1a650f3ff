// Stand-in for the LiteHttp client library (not served): runs requests with HttpURLConnection on a
// background executor and delivers the listener's callbacks on the main thread.
package com.litesuits.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.parser.DataParser;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiteHttp {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "lite-http");
        t.setDaemon(true);
        return t;
    });
    private String baseUrl = "";

    public LiteHttp(Context context) {
    }

    /** Prefix for request URLs that do not start with "http". */
    public LiteHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    public <T> void executeAsync(final AbstractRequest<T> request) {
        final String url = request.getUrl().startsWith("http") ? request.getUrl() : baseUrl + request.getUrl();
        final HttpListener<T> listener = request.getHttpListener();
        request.getDataParser().clear();
        if (listener != null) {
            if (!listener.isRunOnUiThread() || Looper.myLooper() == Looper.getMainLooper()) {
                listener.onStart(request);
            } else {
                deliver(listener, () -> listener.onStart(request));
            }
        }
        EXECUTOR.execute(() -> perform(request, url));
    }

    private static void deliver(HttpListener<?> listener, Runnable callback) {
        if (listener.isRunOnUiThread()) {
            new Handler(Looper.getMainLooper()).post(callback);
        } else {
            callback.run();
        }
    }

    /** Status and body of the last attempt, for the Response. */
    private static class Exchange {
        int status;
        String body;
    }

    private <T> void perform(AbstractRequest<T> request, String url) {
        Exchange exchange = new Exchange();
        T result = null;
        HttpException error = null;
        for (int tries = 0; ; tries++) {
            try {
                result = connect(request, url, exchange);
                break;
            } catch (IOException e) {
                if (tries < request.getMaxRetryTimes()) {
                    continue;
                }
                error = new HttpException("网络请求失败: " + url + " (" + e + ")", e);
                break;
            } catch (HttpException e) {
                error = e;
                break;
            } catch (RuntimeException e) {
                error = new HttpException("请求失败: " + url + " (" + e + ")", e);
                break;
            }
        }
        final HttpListener<T> listener = request.getHttpListener();
        if (listener == null) {
            return;
        }
        final Response<T> response = new Response<>(url, exchange.status, exchange.body, result);
        final HttpException failure = error;
        deliver(listener, () -> {
            if (failure == null) {
                listener.onSuccess(response.getResult(), response);
            } else {
                listener.onFailure(failure, response);
            }
        });
    }

    private <T> T connect(final AbstractRequest<T> request, String url, Exchange exchange) throws IOException, HttpException {
        exchange.status = 0;
        exchange.body = null;
        boolean post = request.getMethod() == HttpMethods.Post;
        String form = encode(request.getParamMap());
        if (!post && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (post) {
                conn.setDoOutput(true);
                if (request.getFiles().isEmpty()) {
                    byte[] bytes = form.getBytes("UTF-8");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    conn.setFixedLengthStreamingMode(bytes.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(bytes);
                    }
                } else {
                    writeMultipart(conn, request.getParamMap(), request.getFiles());
                }
            }
            exchange.status = conn.getResponseCode();
            if (exchange.status < 200 || exchange.status >= 300) {
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    try (Scanner scanner = new Scanner(err, "UTF-8")) {
                        exchange.body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                    }
                }
                throw new HttpException("服务器返回错误 HTTP " + exchange.status + ": " + url);
            }
            final HttpListener<T> listener = request.getHttpListener();
            final long total = conn.getContentLengthLong();
            DataParser<T> parser = request.getDataParser();
            InputStream body = conn.getInputStream();
            InputStream in = listener == null || !listener.isReadingNotify() ? body : new FilterInputStream(body) {
                long len;

                @Override
                public int read(byte[] b, int off, int count) throws IOException {
                    int n = super.read(b, off, count);
                    if (n > 0) {
                        final long done = len += n;
                        deliver(listener, () -> listener.onLoading(request, total, done));
                    }
                    return n;
                }
            };
            try {
                return parser.readFromStream(in);
            } catch (RuntimeException e) {
                throw new HttpException("数据解析失败: " + url + " (" + e.getMessage() + ")", e);
            } finally {
                exchange.body = parser.getRawString();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static void writeMultipart(HttpURLConnection conn, Map<String, String> params, Map<String, File> files) throws IOException {
        String boundary = "----LiteHttp" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setChunkedStreamingMode(0);
        try (OutputStream out = conn.getOutputStream()) {
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"\r\n\r\n"
                            + (p.getValue() == null ? "" : p.getValue()) + "\r\n").getBytes("UTF-8"));
                }
            }
            for (Map.Entry<String, File> f : files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
                        + f.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(f.getValue())) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
    }
}
