/*
 * Sends its params as a form-encoded POST and turns the reply body into ResultData through the
 * builder. It routes both results and Volley errors to one handler.
 */
package com.smart.school.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.reflect.TypeToken;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ResultData;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * One form POST to the server's dispatcher; the reply is built into ResultData<T> (T from the handler)
 * and handed to the handler on the main thread.
 */
public class ApiRequest<T> extends Request<ResultData<T>> {

	private final Map<String, String> params;
	private final BaseHandler<T> handler;
	private final ResultBuilder<ResultData<T>> builder;
	/**
	 * Set in parseNetworkResponse and read in deliverResponse, which Volley runs after parsing, so
	 * the status code and raw bytes reach the handler.
	 */
	private NetworkResponse networkResponse;

	public ApiRequest(String url, Map<String, String> params, BaseHandler<T> handler,
			ResultBuilder<ResultData<T>> builder) {
		super(Method.POST, url, null);
		this.params = params;
		this.handler = handler;
		this.builder = builder;
		// Replies are never cached, so each request goes to the server.
		setShouldCache(false);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<ResultData<T>> parseNetworkResponse(NetworkResponse response) {
		networkResponse = response;
		String json;
		try {
			json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// The platform default charset is used only when the charset named in the headers is
			// unsupported. When no charset is named, UTF-8 is used.
			json = new String(response.data);
		}
		// T is erased at runtime, so the handler supplies its data type and TypeToken builds
		// ResultData of that type for the builder.
		return builder.build(json, TypeToken.getParameterized(ResultData.class, handler.getDataType()).getType(), response);
	}

	@Override
	protected void deliverResponse(ResultData<T> response) {
		handler.onResult(networkResponse.statusCode, response, networkResponse.data);
	}

	@Override
	public void deliverError(VolleyError error) {
		handler.onError(error);
	}
}
