/*
 * Generic response wrapper: the JSON key "issuccess" lands in isSuccess, message holds a payload
 * of type T, and prompt holds text. Gson can build message as T only when it is given the full
 * parameterized type.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class ResultData<T> {
	@SerializedName("issuccess")
	private int isSuccess;
	private T message;
	private String prompt;
	public int getIsSuccess() {
		return isSuccess;
	}
	public T getMessage() {
		return message;
	}
	public String getPrompt() {
		return prompt;
	}
	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}
	public void setMessage(T message) {
		this.message = message;
	}
	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}  

	
}
