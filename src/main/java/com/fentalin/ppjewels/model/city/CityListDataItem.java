/*
 * One city entry: Gson reads CityCode as an int, which is 0 when missing, and CityName as a
 * String.
 */
package com.fentalin.ppjewels.model.city;

import com.google.gson.annotations.SerializedName;

public class CityListDataItem{

	@SerializedName("CityCode")
	private int cityCode;

	@SerializedName("CityName")
	private String cityName;

	public int getCityCode(){
		return cityCode;
	}

	public String getCityName(){
		return cityName;
	}
}
