/*
 * Public mutable fields for a payment request and its result, nesting one Payload; every field
 * except the error flag is a String, including amount, so amounts carry no numeric check.
 */
package com.fentalin.ppjewels.payment;

public class PaymentRequest {

    public String requestId;
    public String service;
    public Payload payload;
    public String returnUrl;

    public String orderId;
    public String amount;
    public  String merchantId;
    public String card,upi,paymentGatewayResponse;
    public String epgTxnId;
    public String paymentMethod;
    public String paymentMethodType;
    public String errorCode;
    public String errorMessage;
    public String bankErrorCode,bankErrorMessage,gatewayId;
    public String paymentWidgetInfo,event;
    public String txnDetail;
    public boolean error;
}
