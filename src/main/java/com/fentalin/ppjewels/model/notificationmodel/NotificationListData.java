/*
 * Holds one notification entry parsed from JSON, with Gson filling each field from the key in its
 * annotation; entries arrive as the data list of NotificationListResponse. The class implements
 * Serializable so an entry can go through Java object serialization. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing a field changes
 * it.
 */
package com.fentalin.ppjewels.model.notificationmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationListData implements Serializable{

	/**
	 * Times are kept as the raw strings from the reply; nothing here parses or checks their
	 * format.
	 */
	@SerializedName("end_time")
	private String mEndTime;

	/**
	 * Gson fills this from a JSON array of strings; Java serialization of the entry fails if the
	 * list object held here is not itself serializable.
	 */
	@SerializedName("filename")
	private List<String> mFilename;

	@SerializedName("id")
	private String mId;

	@SerializedName("msg")
	private String mMsg;

	@SerializedName("sent_on")
	private String mSentOn;

	@SerializedName("start_time")
	private String mStartTime;

	@SerializedName("status")
	private String mStatus;

	@SerializedName("subject")
	private String mSubject;

	@SerializedName("user_id")
	private String mUserId;

	public String getEndTime(){
		return mEndTime;
	}

	public List<String> getFilename(){
		return mFilename;
	}

	public String getId(){
		return mId;
	}

	public String getMsg(){
		return mMsg;
	}

	public String getSentOn(){
		return mSentOn;
	}

	public String getStartTime(){
		return mStartTime;
	}

	public String getStatus(){
		return mStatus;
	}

	public String getSubject(){
		return mSubject;
	}

	public String getUserId(){
		return mUserId;
	}

	public void setEndTime(String endTime){
		this.mEndTime = endTime;
	}

	public void setFilename(List<String> filename){
		this.mFilename = filename;
	}

	public void setId(String id){
		this.mId = id;
	}

	public void setMsg(String msg){
		this.mMsg = msg;
	}

	public void setSentOn(String sentOn){
		this.mSentOn = sentOn;
	}

	public void setStartTime(String startTime){
		this.mStartTime = startTime;
	}

	public void setStatus(String status){
		this.mStatus = status;
	}

	public void setSubject(String subject){
		this.mSubject = subject;
	}

	public void setUserId(String userId){
		this.mUserId = userId;
	}
}
