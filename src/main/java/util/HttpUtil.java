/*
 * Two helpers for talking to the server. getMetaValue reads a manifest meta-data entry as text.
 * request sends a blocking form POST and returns the body as a string. request waits on the
 * network up to its timeouts, so callers must run it off the main thread.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpUtil {
    /**
     * When set (for example http://127.0.0.1:8080), requests go to this address with the path
     * they name; unset, they go to the address as written.
     */
    public static final String BASE_PROPERTY = "yyb.api.base";

    /**
     * The application meta-data value of that name from the manifest, empty when there is none.
     */
    public static String getMetaValue(Context context, String name) {
        try {
            // GET_META_DATA is needed, or metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            // toString turns values that are not strings, such as a number in the manifest, into
            // text.
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * POSTs the params form-encoded and returns the response body, or null on any failure.
     */
    public static String request(String url, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(url);
            String base = System.getProperty(BASE_PROPERTY);
            if (base != null && !base.isEmpty()) {
                // getFile keeps both the path and the query, so only scheme, host and port come
                // from the base.
                target = new URL(base + target.getFile());
            }
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Puts '&' only between pairs; an empty map sends an empty body.
                if (form.length() > 0) {
                    form.append('&');
                }
                // Keys and values are percent-encoded as UTF-8; a null key or value throws here,
                // and the catch below makes request return null.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) target.openConnection();
            // Ten seconds for connecting and ten for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the stream ends the request body before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status other than 200, including other 2xx codes, gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8, whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            // Every failure, from a malformed url to a timeout, ends here and gives null.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on every path, including the early null return.
                connection.disconnect();
            }
        }
    }
}
