/*
 * Gson maps one TodayRateData array element with the keys Purity, Name, RateAsOn and Rate onto
 * String fields, keeping every value as text exactly as sent.
 */
package com.fentalin.ppjewels.model.info;

import com.google.gson.annotations.SerializedName;

public class TodayRateDataItem{

	@SerializedName("Purity")
	private String purity;

	@SerializedName("Name")
	private String name;

	@SerializedName("RateAsOn")
	private String RateAsOn;

	/**
	 * The rate is stored as text, so any arithmetic on it needs the caller to parse it first and
	 * handle a non-numeric value.
	 */
	@SerializedName("Rate")
	private String rate;


	@Override
 	public String toString(){
		return 
			"TodayRateDataItem{" +
			"rate = '" + rate + '\'' +
			",purity = '" + purity + '\'' +
			",name = '" + name + '\'' +
			"}";
		}


	public String getName(){
		return name;
	}

	public String getPurity(){
		return purity;
	}

	public String getRate(){
		return rate;
	}

	public String getRateAsOn() {
		return RateAsOn;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPurity(String purity) {
		this.purity = purity;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setRateAsOn(String rateAsOn) {
		RateAsOn = rateAsOn;
	}
}
