/*
 * Generic wrapper holding a payload of type T and two int flags, ismore and issuccess, which are 0
 * until set. Unlike ResultData, it has no prompt field and no name annotation.
 */
package com.smart.school.api.entity;

public class ResultMoreData<T> {
	private T message;
	private int ismore;
	private int issuccess;
	public int getIsmore() {
		return ismore;
	}
	public int getIssuccess() {
		return issuccess;
	}
	public T getMessage() {
		return message;
	}
	public void setIsmore(int ismore) {
		this.ismore = ismore;
	}
	public void setIssuccess(int issuccess) {
		this.issuccess = issuccess;
	}
	public void setMessage(T message) {
		this.message = message;
	}

	
}
