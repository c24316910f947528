/*
 * Gson target for one entry in the group video list that VideoListResponse holds. It carries the
 * group and member identifiers, a draw date kept as a string, remarks and a video URL. Each field
 * is bound by @SerializedName to its capitalised JSON key.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class VideoDataItem{

	@SerializedName("DrawOn")
	private String drawOn;

	@SerializedName("GroupCode")
	private int groupCode;

	@SerializedName("GroupName")
	private String groupName;

	@SerializedName("MemberCode")
	private int memberCode;

	/**
	 * The key is spelled "MemberShipNo" with a capital S. Gson matches keys case-sensitively, so
	 * it must differ from the "MembershipNo" spelling used elsewhere exactly as written here.
	 */
	@SerializedName("MemberShipNo")
	private String memberShipNo;

	@SerializedName("Remarks")
	private String remarks;

	/**
	 * Kept as a plain string; nothing here checks that it is a well-formed URL.
	 */
	@SerializedName("VideoURL")
	private String videoURL;

	/**
	 * Prints every field except remarks.
	 */
	@Override
 	public String toString(){
		return 
			"VideoDataItem{" + 
			"groupName = '" + groupName + '\'' + 
			",groupCode = '" + groupCode + '\'' + 
			",memberShipNo = '" + memberShipNo + '\'' + 
			",memberCode = '" + memberCode + '\'' + 
			",drawOn = '" + drawOn + '\'' + 
			",videoURL = '" + videoURL + '\'' + 
			"}";
		}

	public String getDrawOn(){
		return drawOn;
	}

	public int getGroupCode(){
		return groupCode;
	}

	public String getGroupName(){
		return groupName;
	}

	public int getMemberCode(){
		return memberCode;
	}

	public String getMemberShipNo(){
		return memberShipNo;
	}

	public String getRemarks(){
		return remarks;
	}

	public String getVideoURL(){
		return videoURL;
	}

	public void setDrawOn(String drawOn){
		this.drawOn = drawOn;
	}

	public void setGroupCode(int groupCode){
		this.groupCode = groupCode;
	}

	public void setGroupName(String groupName){
		this.groupName = groupName;
	}

	public void setMemberCode(int memberCode){
		this.memberCode = memberCode;
	}

	public void setMemberShipNo(String memberShipNo){
		this.memberShipNo = memberShipNo;
	}

	public void setRemarks(String remarks){
		this.remarks = remarks;
	}

	public void setVideoURL(String videoURL){
		this.videoURL = videoURL;
	}
}
