/*
 * Holds one payment row as Gson reads it from a JSON object, each private field bound to its
 * capitalised key by @SerializedName so the Java names can differ from the wire names. Gson fills
 * the fields directly, and the getters and setters only copy values in and out. Nothing checks one
 * field against another or derives one from another, cummulativeAmount included. The class is the
 * element type of the payment list in NormalPaymentIniateResponse.
 */
package com.fentalin.ppjewels.model.mykittypayment;

import com.google.gson.annotations.SerializedName;

public class KittyPaymentDataItem{

	/**
	 * All three numeric fields are int, so a JSON value with a fractional part makes Gson parsing
	 * fail instead of rounding, and a missing key leaves 0.
	 */
	@SerializedName("CummulativeAmount")
	private int cummulativeAmount;

	@SerializedName("DetCode")
	private int detCode;

	@SerializedName("InstallmentAmount")
	private int installmentAmount;

	/**
	 * Kept as a String though the amounts are numbers, so an installment number is returned
	 * exactly as sent and is never compared numerically here.
	 */
	@SerializedName("InstallmentNo")
	private String installmentNo;

	@SerializedName("PaymentMode")
	private String paymentMode;

	/**
	 * Date and time arrive as two separate strings with no parsing or format check, and a missing
	 * key leaves null.
	 */
	@SerializedName("ReceiptDate")
	private String receiptDate;

	@SerializedName("ReceiptNo")
	private String receiptNo;

	@SerializedName("ReceiptTime")
	private String receiptTime;

	@SerializedName("TransactionNo")
	private String transactionNo;

	/**
	 * Prints the fields in a different order from their declaration and wraps even the int values
	 * in quotes.
	 */
	@Override
 	public String toString(){
		return 
			"KittyPaymentDataItem{" + 
			"detCode = '" + detCode + '\'' + 
			",receiptTime = '" + receiptTime + '\'' + 
			",receiptNo = '" + receiptNo + '\'' + 
			",installmentAmount = '" + installmentAmount + '\'' + 
			",transactionNo = '" + transactionNo + '\'' + 
			",cummulativeAmount = '" + cummulativeAmount + '\'' + 
			",installmentNo = '" + installmentNo + '\'' + 
			",receiptDate = '" + receiptDate + '\'' + 
			",paymentMode = '" + paymentMode + '\'' + 
			"}";
		}

	public int getCummulativeAmount() {
		return cummulativeAmount;
	}

	public int getDetCode() {
		return detCode;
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

	public String getReceiptTime() {
		return receiptTime;
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setCummulativeAmount(int cummulativeAmount) {
		this.cummulativeAmount = cummulativeAmount;
	}

	public void setDetCode(int detCode) {
		this.detCode = detCode;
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

	public void setReceiptTime(String receiptTime) {
		this.receiptTime = receiptTime;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}
}
