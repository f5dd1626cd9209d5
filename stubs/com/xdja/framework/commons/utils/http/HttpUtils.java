/* Stand-in for the platform's HttpUtils: a POST builder over Apache HttpClient. */
package com.xdja.framework.commons.utils.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
    private final String url;
    private final List<NameValuePair> parameters = new ArrayList<>();
    private ContentType contentType = ContentType.APPLICATION_JSON;
    private String json;
    private int connectTimeout = -1;

    private HttpUtils(String url) {
        this.url = url;
    }

    public static HttpUtils post(String url) {
        return new HttpUtils(url);
    }

    public HttpUtils addParameter(String name, String value) {
        parameters.add(new BasicNameValuePair(name, value));
        return this;
    }

    public HttpUtils setContentType(ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpUtils setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public HttpUtils addJson(Object body) {
        this.json = JSON.toJSONString(body);
        return this;
    }

    public ResponseWrap execute() {
        HttpPost post = new HttpPost(url);
        post.setConfig(RequestConfig.custom().setConnectTimeout(connectTimeout).build());
        if (json != null) {
            post.setEntity(new StringEntity(json, contentType.withCharset(StandardCharsets.UTF_8)));
        } else {
            post.setEntity(new UrlEncodedFormEntity(parameters, StandardCharsets.UTF_8));
        }
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            String body = response.getEntity() == null ? null
                    : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            return new ResponseWrap(response.getStatusLine().getStatusCode(), body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
