/*
 * Plain holder of two public strings, status and response, nested in Payload.
 */
package com.fentalin.ppjewels.payment;

public class OtherInfo {

    public String status;
    public String response;
}
