/*
 * Sends one JSON POST per call and reports back through an ApiResponseCallback. sendPostRequest
 * writes the payload as UTF-8 bytes, checks the status, reads the whole body into memory and hands
 * it over as a String. The connection is disconnected on every path, including failures.
 */
package com.fentalin.ppjewels.payment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON payload on a worker thread; the callback runs on that thread too.
 */
public class ApiClient {

    public interface ApiResponseCallback {
        void onResponseReceived(String responseBody) throws JSONException;

        void onFailure(Exception e);
    }

    /**
     * A 2xx body goes to onResponseReceived; any other status, any exception (including a
     * JSONException from onResponseReceived) goes to onFailure.
     */
    public static void sendPostRequest(final String url, final JSONObject payload, final ApiResponseCallback cb) {
        // A fresh Thread is started per request, with no pool or queue, so concurrent calls run in
        // parallel and their callbacks can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(payload.toString().getBytes("UTF-8"));
                    out.close();
                    // getResponseCode sends the request and reads the status line; for example,
                    // 204 passes, and 404 becomes an IOException with the message HTTP 404.
                    int code = connection.getResponseCode();
                    if (code < 200 || code > 299) {
                        cb.onFailure(new IOException("HTTP " + code));
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // Each read fills at most 8192 bytes until it returns -1; for example, a
                    // 20000-byte body needs at least three reads.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    // Decoding happens only once all the bytes are in, so a multi-byte UTF-8
                    // character is never split across chunks.
                    cb.onResponseReceived(body.toString("UTF-8"));
                } catch (Exception e) {
                    cb.onFailure(e);
                } finally {
                    // connection is still null when new URL or openConnection throws, for example
                    // on a malformed url, hence the check.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
