/*
 * Holds one payment row in the shorter form that MyKittyPaymentsResponse lists, with six
 * Gson-bound fields and plain accessors. It has no DetCode, ReceiptTime or TransactionNo fields,
 * so Gson ignores those keys when it parses them into this class. Any declared key that is absent
 * from the JSON leaves 0 for the ints and null for the strings.
 */
package com.fentalin.ppjewels.model.mykittypayment;

import com.google.gson.annotations.SerializedName;

public class MyKittyPaymentData{

	/**
	 * A fractional JSON number in either amount key makes Gson parsing fail, since both fields are
	 * int.
	 */
	@SerializedName("CummulativeAmount")
	private int cummulativeAmount;

	@SerializedName("InstallmentAmount")
	private int installmentAmount;

	@SerializedName("InstallmentNo")
	private String installmentNo;



	@SerializedName("PaymentMode")
	private String paymentMode;

	@SerializedName("ReceiptDate")
	private String receiptDate;

	@SerializedName("ReceiptNo")
	private String receiptNo;

	public int getCummulativeAmount() {
		return cummulativeAmount;
	}

	/**
	 * Starts with receiptNo rather than following declaration order, and a null string field
	 * prints as the text null.
	 */
	@Override
 	public String toString(){
		return 
			"MyKittyPaymentData{" + 
			"receiptNo = '" + receiptNo + '\'' + 
			",installmentAmount = '" + installmentAmount + '\'' + 
			",cummulativeAmount = '" + cummulativeAmount + '\'' + 
			",installmentNo = '" + installmentNo + '\'' +
			",receiptDate = '" + receiptDate + '\'' + 
			",paymentMode = '" + paymentMode + '\'' + 
			"}";
		}

	public int getInstallmentAmount() {
		return installmentAmount;
	}

	public String getInstallmentNo() {
		return installmentNo;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public String getReceiptDate() {
		return receiptDate;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public void setCummulativeAmount(int cummulativeAmount) {
		this.cummulativeAmount = cummulativeAmount;
	}

	public void setInstallmentAmount(int installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public void setInstallmentNo(String installmentNo) {
		this.installmentNo = installmentNo;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setReceiptDate(String receiptDate) {
		this.receiptDate = receiptDate;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}
}
