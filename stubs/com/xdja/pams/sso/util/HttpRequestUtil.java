/* Stand-in for the platform's HttpRequestUtil: JSON and query-string POSTs over Apache HttpClient. */
package com.xdja.pams.sso.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpRequestUtil {

    public String httpPostJson(String url, String jsonBody) throws IOException {
        return send(url, jsonBody);
    }

    public String postJson(String url, String jsonBody) throws IOException {
        return send(url, jsonBody);
    }

    /** params is a query string ("?a=1&b=2") appended to the url. */
    public String post(String url, String params) throws IOException {
        return send(url + (params == null ? "" : params), null);
    }

    private String send(String url, String jsonBody) throws IOException {
        HttpPost post = new HttpPost(url);
        if (jsonBody != null) {
            post.setEntity(new StringEntity(jsonBody, ContentType.APPLICATION_JSON.withCharset(StandardCharsets.UTF_8)));
        }
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            int status = response.getStatusLine().getStatusCode();
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            if (status != 200) {
                throw new IOException("HTTP " + status + " from " + url + ": " + body);
            }
            return body;
        }
    }
}
