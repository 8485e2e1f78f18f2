/*
 * Sends one blocking HTTP POST and returns the reply as text. It opens a connection to the URL,
 * copies each header onto it, writes the body, checks the status and then reads the whole reply
 * into memory; no timeout or retry is set here.
 */
package com.zalnolor.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {
    /**
     * This posts the body in UTF-8 with the headers as given and returns the response body. A
     * non-2xx answer throws.
     */
    public static String post(String url, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        // Each map entry becomes one request header, so an empty map sends only the defaults and a
        // null map throws NullPointerException.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        // Closing the stream ends the body before the status is read.
        try (OutputStream os = conn.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = conn.getResponseCode();
        // For example, 204 passes through to the read, while 300 or 500 throws before any reply
        // body is read.
        if (code < 200 || code > 299) {
            throw new IOException("POST " + url + " answered " + code);
        }
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        try (InputStream is = conn.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                response.write(buffer, 0, n);
            }
        }
        // The reply is decoded only after every chunk is collected, so a multi-byte character
        // split across two 4096-byte reads still decodes whole.
        return response.toString("UTF-8");
    }
}
