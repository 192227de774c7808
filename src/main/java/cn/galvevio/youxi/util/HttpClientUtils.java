/*
 * Sends plain HTTP requests with HttpURLConnection and returns the response body as a UTF-8
 * string. The GET helpers and post both go through send. send applies one configured timeout to
 * connect and read, copies non-null headers, writes an optional body and reads the whole response
 * into memory. GET results come back in a map so that failure can be reported under its own key,
 * while post reports failure as null.
 */
package cn.galvevio.youxi.util;

import android.content.Context;

import com.telrifen.android.sdk.WyxConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;

public class HttpClientUtils {

    /**
     * Same as the four-argument form with no token, and send leaves that null token off the
     * request.
     */
    public static HashMap<String, String> request(Context context,
            String channelID, String url) {
        return request(context, channelID, null, url);
    }

    /**
     * GET请求，结果放在"response"，失败时放"errorCode"
     */
    public static HashMap<String, String> request(Context context,
            String channelID, String token, String url) {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("channel", channelID);
        // A null token or channel is still put in the map, because send only skips entries whose
        // value is null.
        headerMap.put("token", token);
        HashMap<String, String> result = new HashMap<String, String>();
        try {
            result.put("response", send(url, headerMap, null));
        } catch (IOException e) {
            // Any I/O failure, including an HTTP error status that makes getInputStream throw,
            // leaves errorCode -1 and no response key.
            result.put("errorCode", "-1");
        }
        return result;
    }

    public static String post(Context context, HashMap<String, String> headerMap,
            String url, ArrayList<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        try {
            // Builds a form-encoded body, e.g. pairs (a, 1) and (b, x y) give a=1&b=x+y, with the
            // ampersand placed only between pairs.
            for (NameValuePair pair : params) {
                if (sb.length() > 0)
                    sb.append("&");
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            return send(url, headerMap, sb.toString());
        } catch (IOException e) {
            return null;
        }
    }

    public static String getETag(HttpURLConnection conn) {
        return conn.getHeaderField("ETag");
    }

    private static String send(String url, HashMap<String, String> headerMap,
            String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(WyxConfig.HTTP_REQUEST_TIMEOUT);
            conn.setReadTimeout(WyxConfig.HTTP_REQUEST_TIMEOUT);
            if (headerMap != null)
                for (Map.Entry<String, String> header : headerMap.entrySet())
                    if (header.getValue() != null)
                        conn.setRequestProperty(header.getKey(), header.getValue());
            if (body != null) {
                // Enabling output before the output stream is opened is what lets a body be sent,
                // and with the default method HttpURLConnection then sends a POST.
                conn.setDoOutput(true);
                conn.getOutputStream().write(body.getBytes("UTF-8"));
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the response in 4096-byte chunks until read returns -1 at the end of the
            // stream.
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Runs even when connecting or reading throws, so the connection is released on every
            // path.
            conn.disconnect();
        }
    }
}
