/*
 * Fetches one page with a single GET and returns its status together with the body, or a
 * redirect's Location, as text; any exception, timeouts included, becomes code -1 with an empty
 * result.
 */
package com.elteren.app.lib.common.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURLConnClient {

    /** GETs the page without following a redirect: a redirect gives its location as the result. */
    public static HttpResVO fetch(String url, int timeoutMs) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Without this, HttpURLConnection would follow same-protocol redirects, and the 3xx
            // status and its Location would be lost.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            int code = connection.getResponseCode();
            if (code >= 300 && code < 400) {
                return new HttpResVO(code, connection.getHeaderField("Location"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Error statuses carry their body on getErrorStream, which may be null when there is
            // none; the loop then reads nothing.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new HttpResVO(code, body.toString("UTF-8"));
        } catch (Exception e) {
            return new HttpResVO(-1, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
