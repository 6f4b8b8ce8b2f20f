/*
 * Logs the method, URL, status code and elapsed milliseconds of each request that passes through
 * the chain, and returns the response untouched.
 */
package com.dallera.laihuoleworker.http;

import com.socks.library.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求拦截器：记录每个请求的地址、返回码和耗时，请求本身原样放行。
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // The timing covers everything proceed does further down the chain; reading the response
        // body afterwards is not counted.
        Response response = chain.proceed(request);
        KLog.i(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
