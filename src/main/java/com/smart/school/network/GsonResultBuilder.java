/*
 * Turns a response body into a Volley Response. Gson maps the JSON onto the requested type, and
 * the cache entry comes from the response headers. JSON that does not match becomes a failed
 * Response instead of an exception.
 */
package com.smart.school.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The ResultBuilder the requests use: the body parsed by Gson into dataType; a body that doesn't parse is
 * a ParseError.
 */
public class GsonResultBuilder<T> implements ResultBuilder<T> {

	/**
	 * One Gson serves every build, since it keeps no state between calls.
	 */
	private static final Gson GSON = new Gson();

	@Override
	public Response<T> build(String json, Type dataType, NetworkResponse networkResponse) {
		try {
			T data = GSON.fromJson(json, dataType);
			return Response.success(data, HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (JsonParseException e) {
			return Response.error(new ParseError(e));
		}
	}
}
