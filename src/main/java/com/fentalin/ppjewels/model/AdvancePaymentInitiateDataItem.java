/*
 * Gson model for one entry of the AdvancePaymentData list in AdvancePaymentInitiateResponse. It
 * holds the CRN amount, number, date and time alongside the voucher number, voucher date, payment
 * mode and transaction number. Each field comes from the JSON key in its SerializedName
 * annotation, and absent keys leave strings null and the amount 0.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class AdvancePaymentInitiateDataItem{

	/**
	 * Read as an int, so the JSON amount must be a whole number; a fractional value such as 12.5
	 * makes Gson throw.
	 */
	@SerializedName("CRNAmount")
	private int cRNAmount;

	/**
	 * Dates and times stay as the raw strings the server sends; nothing here parses or validates
	 * them.
	 */
	@SerializedName("CRNDate")
	private String cRNDate;

	@SerializedName("CRNNo")
	private String cRNNo;

	@SerializedName("CRNTime")
	private String cRNTime;

	@SerializedName("PaymentMode")
	private String paymentMode;

	@SerializedName("TransactionNo")
	private String transactionNo;

	@SerializedName("VoucherDate")
	private String voucherDate;

	@SerializedName("VoucherNo")
	private String voucherNo;

	/**
	 * Prints every field, quoting the amount like the strings, such as cRNAmount = '500'.
	 */
	@Override
 	public String toString(){
		return 
			"AdvancePaymentInitiateDataItem{" +
			"voucherDate = '" + voucherDate + '\'' + 
			",cRNNo = '" + cRNNo + '\'' + 
			",cRNDate = '" + cRNDate + '\'' + 
			",cRNAmount = '" + cRNAmount + '\'' + 
			",transactionNo = '" + transactionNo + '\'' + 
			",cRNTime = '" + cRNTime + '\'' + 
			",voucherNo = '" + voucherNo + '\'' + 
			",paymentMode = '" + paymentMode + '\'' + 
			"}";
		}

	public void setCRNAmount(int cRNAmount){
		this.cRNAmount = cRNAmount;
	}

	public int getCRNAmount(){
		return cRNAmount;
	}

	public void setCRNDate(String cRNDate){
		this.cRNDate = cRNDate;
	}

	public String getCRNDate(){
		return cRNDate;
	}

	public void setCRNNo(String cRNNo){
		this.cRNNo = cRNNo;
	}

	public String getCRNNo(){
		return cRNNo;
	}

	public void setCRNTime(String cRNTime){
		this.cRNTime = cRNTime;
	}

	public String getCRNTime(){
		return cRNTime;
	}

	public void setPaymentMode(String paymentMode){
		this.paymentMode = paymentMode;
	}

	public String getPaymentMode(){
		return paymentMode;
	}

	public void setTransactionNo(String transactionNo){
		this.transactionNo = transactionNo;
	}

	public String getTransactionNo(){
		return transactionNo;
	}

	public void setVoucherDate(String voucherDate){
		this.voucherDate = voucherDate;
	}

	public String getVoucherDate(){
		return voucherDate;
	}

	public void setVoucherNo(String voucherNo){
		this.voucherNo = voucherNo;
	}

	public String getVoucherNo(){
		return voucherNo;
	}
}
