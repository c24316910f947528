package com.fentalin.ppjewels.model;

/**
 * The check_otp reply has the same keys as the send_otp reply (status, message, ...).
 */
public class CHECKOTPResponse extends GETOTPResponse{
}
