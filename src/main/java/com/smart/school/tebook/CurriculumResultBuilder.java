/*
 * Parses a remark reply into ResultData wrapping CurriculumResultData by handing all the work to
 * one GsonResultBuilder it owns.
 */
package com.smart.school.tebook;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.smart.school.api.entity.ResultData;
import com.smart.school.network.GsonResultBuilder;
import com.smart.school.network.ResultBuilder;

import java.lang.reflect.Type;

/** Reads a remark's reply (ResultData of CurriculumResultData) as the other requests' replies are read. */
public class CurriculumResultBuilder implements ResultBuilder<ResultData<CurriculumResultData>> {

	private final GsonResultBuilder<ResultData<CurriculumResultData>> gson = new GsonResultBuilder<ResultData<CurriculumResultData>>();

	@Override
	public Response<ResultData<CurriculumResultData>> build(String json, Type dataType, NetworkResponse networkResponse) {
		// The json, the target type and the network response pass through untouched, so parsing
		// and error handling are whatever the Gson builder does.
		return gson.build(json, dataType, networkResponse);
	}
}
