/*
 * Public mutable payload fields; paymentFlows is declared Object, so it can hold a value of any
 * type.
 */
package com.fentalin.ppjewels.payment;

public class Payload {

    public String paymentInstrumentGroup;
    public String status;
    public OtherInfo otherInfo;
    public String paymentInstrument;
    public Object paymentFlows;
    public String action;
    public String statusId;
}
