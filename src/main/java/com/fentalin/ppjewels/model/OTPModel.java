/*
 * Gson target for an OTP reply with the same four keys as the string-based OTP response, but with
 * the code typed as a boxed Integer. Every field carries @Expose, so all four are read and written
 * whether or not Gson is set to skip fields without that annotation.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPModel {

    @SerializedName("error_message")
    @Expose
    private String errorMessage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("otp")
    @Expose
    private Integer otp;
    @SerializedName("status")
    @Expose
    private String status;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public Integer getOtp() {
        return otp;
    }

    public String getStatus() {
        return status;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOtp(Integer otp) {
        this.otp = otp;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
