/*
 * Gson model with two fields, a boxed Boolean result and a String message, each mapped by
 * @SerializedName.
 */
package com.smart.school.teacher.responsesT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The plain result/message reply most requests get. A Java bean, so Kotlin callers can use both
 * the property form (result, message) and the getter form (getResult(), getMessage()).
 */
public class CommonResponse {

    /**
     * Boxed, so a reply without a result key gives null, not false.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;

    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
