/*
 * Checks how GenericsCallback with JsonGenericsSerializator turns an HTTP response body into the
 * callback's type. A JSON body becomes a DoubleBean with its fields filled. For String, the raw
 * body text comes back unchanged.
 */
package com.dallera.laihuoleworker.Interface;

import com.dallera.laihuoleworker.bean.DoubleBean;

import org.junit.Test;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

/**
 * Every HTTP job parses the server's answer through GenericsCallback + JsonGenericsSerializator.
 */
public class GenericsCallbackTest {

    private static final String BODY = "{\"code\":0,\"data\":420.5,\"errmsg\":\"成功\"}";

    /**
     * Builds a 200 OK JSON response around the given body without any network call; the request
     * URL is there only because the response builder needs a request.
     */
    private static Response response(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
    }

    @Test
    public void jsonBodyBecomesTheBeanAndStringGetsTheRawBody() throws Exception {
        // Only parseNetworkResponse is exercised here, so the two callbacks are left empty.
        DoubleBean info = new GenericsCallback<DoubleBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(DoubleBean response, int id) {
            }
        }.parseNetworkResponse(response(BODY), 0);
        assertEquals(0, info.getCode());
        assertEquals(420.5, info.getData(), 0);
        assertEquals("成功", info.getErrmsg());

        // With String as the type parameter, the same body yields the JSON text itself, character
        // for character.
        String raw = new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        }.parseNetworkResponse(response(BODY), 0);
        assertEquals(BODY, raw);
    }
}
