/*
 * Runs a blocking GET on one shared OkHttpClient and returns the reply body as a string.
 */
package com.pririzo.util;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests through OkHttp.
 */
public class OKHTTPTool {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The body of a successful reply; any other reply or a failed request throws.
     */
    public static String getHTML(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // execute blocks the calling thread, and Android forbids network calls on the main thread.
        // Try-with-resources closes the response on every path, including the throw.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("GET " + url + ": HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
