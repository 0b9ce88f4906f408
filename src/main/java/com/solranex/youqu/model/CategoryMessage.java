/*
 * Serializable holder for one message: a dynamic name, request and creation times, an id, the
 * text, an error tip, a String read marker and a check flag.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class CategoryMessage implements Serializable{
	private static final long serialVersionUID = 1L;
	private String dynamicName;  //动态名称 
	private long systemTime;  //请求时间
	private long createTime; 
	private int messageId;
	private String message;
	private String errorTip;
	private String isRead;
	/**
	 * The explicit false matches Java's default. Under JavaBeans naming the property is check,
	 * through isCheck() and setCheck.
	 */
	private boolean isCheck = false;
	 
	/**
	 * Returns a boxed Long built from the primitive field, so it is never null, while the setter
	 * takes a plain long; getSystemTime works the same way.
	 */
	public Long getCreateTime() {
		return createTime;
	}
	public String getDynamicName() {
		return dynamicName;
	}
	public String getErrorTip() {
		return errorTip;
	}
	public String getIsRead() {
		return isRead;
	}
	public String getMessage() {
		return message;
	}
	public int getMessageId() {
		return messageId;
	}
 
	public Long getSystemTime() {
		return systemTime;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDynamicName(String dynamicName) {
		this.dynamicName = dynamicName;
	}
	
	public void setErrorTip(String errorTip) {
		this.errorTip = errorTip;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
 
	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}

	
}
