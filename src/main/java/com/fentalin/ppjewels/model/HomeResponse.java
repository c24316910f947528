/*
 * Gson target for the home screen reply: a data string, a list of image strings and a status
 * string. The list is built by Gson from a JSON array.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse{

	@SerializedName("data")
	private String data;

	/**
	 * Stays null when the key is absent and becomes an empty list for a JSON empty array, so
	 * callers should check for null before iterating.
	 */
	@SerializedName("image")
	private List<String> image;

	@SerializedName("status")
	private String status;

	/**
	 * The list is printed through its own toString, giving bracketed, comma-separated entries.
	 */
	@Override
 	public String toString(){
		return 
			"HomeResponse{" + 
			"image = '" + image + '\'' + 
			",data = '" + data + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	public String getData(){
		return data;
	}

	public List<String> getImage(){
		return image;
	}

	public String getStatus(){
		return status;
	}

	public void setData(String data){
		this.data = data;
	}

	public void setImage(List<String> image){
		this.image = image;
	}

	public void setStatus(String status){
		this.status = status;
	}
}
