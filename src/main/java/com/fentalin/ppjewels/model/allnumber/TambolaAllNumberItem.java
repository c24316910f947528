/*
 * Gson data holder for one Tambola number: the JSON keys "Value" and "IsSelected" fill two ints,
 * and an absent key leaves 0.
 */
package com.fentalin.ppjewels.model.allnumber;

import com.google.gson.annotations.SerializedName;

public class TambolaAllNumberItem{

	@SerializedName("IsSelected")
	private int isSelected;

	@SerializedName("Value")
	private int value;

	/**
	 * For value 7 and isSelected 1 the output reads TambolaAllNumberItem{value = '7',isSelected =
	 * '1'}.
	 */
	@Override
 	public String toString(){
		return 
			"TambolaAllNumberItem{" + 
			"value = '" + value + '\'' + 
			",isSelected = '" + isSelected + '\'' + 
			"}";
		}

	public int getIsSelected() {
		return isSelected;
	}

	public int getValue() {
		return value;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
