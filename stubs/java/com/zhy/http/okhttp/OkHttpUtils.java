// Stand-in for okhttputils' OkHttpUtils (com.zhy:okhttputils, not served by any registry here); requests go through okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient;

    /**
     * Sets the client and returns nothing, while the library's initClient returns the OkHttpUtils
     * instance.
     */
    public static synchronized void initClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
