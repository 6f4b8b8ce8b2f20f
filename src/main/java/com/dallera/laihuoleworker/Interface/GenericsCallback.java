/*
 * Parses an HTTP response body into the subclass's type argument, returning the raw text when that
 * type is String and otherwise passing it to the injected serializer.
 */
package com.dallera.laihuoleworker.Interface;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T>
{
	IGenericsSerializator mGenericsSerializator;

	public GenericsCallback(IGenericsSerializator genericsSerializator)
	{
		mGenericsSerializator = genericsSerializator;
	}

	@Override
	public T parseNetworkResponse(Response response, int id) throws IOException {
		String string = response.body().string();
		// Works only when the direct superclass is GenericsCallback with a plain class argument,
		// as in an anonymous subclass; otherwise a cast below fails.
		Type genType = getClass().getGenericSuperclass();
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		Class<T> clazz = (Class<T>) params[0];
		/**
		 * 增加对String类型的判断标准（如果用实体类解析，
		 * 只修改这个标准）
		 */
		if (clazz == String.class)
			return (T) string;
		T bean = mGenericsSerializator.transform(string, clazz);
		return bean;
	}

}
