/*
 * Gson target for the group video list reply. Gson fills gBGroupVideoData by deserialising each
 * element of the "GBGroupVideoData" array into a VideoDataItem, alongside a String status and a
 * boolean status code.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse{

	/**
	 * Null when the key is absent and empty for an empty JSON array, so callers must handle both
	 * before iterating.
	 */
	@SerializedName("GBGroupVideoData")
	private List<VideoDataItem> gBGroupVideoData;

	@SerializedName("Status")
	private String status;

	@SerializedName("StatusCode")
	private boolean statusCode;

	/**
	 * Embeds each item through VideoDataItem.toString, so remarks are left out of this output too.
	 */
	@Override
 	public String toString(){
		return 
			"VideoListResponse{" + 
			"status = '" + status + '\'' + 
			",gBGroupVideoData = '" + gBGroupVideoData + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			"}";
		}

	public List<VideoDataItem> getGBGroupVideoData(){
		return gBGroupVideoData;
	}

	public String getStatus(){
		return status;
	}

	public boolean isStatusCode(){
		return statusCode;
	}

	public void setGBGroupVideoData(List<VideoDataItem> gBGroupVideoData){
		this.gBGroupVideoData = gBGroupVideoData;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setStatusCode(boolean statusCode){
		this.statusCode = statusCode;
	}
}
