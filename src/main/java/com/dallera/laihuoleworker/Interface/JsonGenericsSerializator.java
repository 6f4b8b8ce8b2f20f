/*
 * Implements the serializer contract with one reused Gson instance that maps JSON text onto the
 * requested class.
 */
package com.dallera.laihuoleworker.Interface;

import com.google.gson.Gson;

/**
 * Json转换成指定的对象
 */
public class JsonGenericsSerializator implements IGenericsSerializator{

    Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
