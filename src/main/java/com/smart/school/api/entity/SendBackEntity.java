/*
 * Holds two ints from a response: the JSON key "issuccess" goes into isSuccess, and mid is read as
 * a number. Both stay 0 when their key is absent.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class SendBackEntity {
	@SerializedName("issuccess")
	private int isSuccess;
	private int mid;

	public int getIsSuccess() {
		return isSuccess;
	}

	public int getMid() {
		return mid;
	}

	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

}
