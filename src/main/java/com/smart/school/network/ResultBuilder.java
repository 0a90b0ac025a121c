/*
 * Turns a JSON body and its network response into a Volley Response typed by dataType.
 */
package com.smart.school.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.lang.reflect.Type;

public interface ResultBuilder<T> {
	Response<T> build(String json, Type dataType, NetworkResponse networkResponse);
}
