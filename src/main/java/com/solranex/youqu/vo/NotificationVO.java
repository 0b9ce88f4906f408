/*
 * A plain bean, not a BaseResponse subclass, carrying a notification id, a count and an extra
 * string.
 */
package com.solranex.youqu.vo;

public class NotificationVO {

	private int notifacationID;
	private String extra_extra;
	/**
	 * Reads 0 until set. Nothing in this class increments it, so any counting happens in callers.
	 */
	private int count;

	public int getCount() {
		return count;
	}

	public String getExtra_extra() {
		return extra_extra;
	}

	public int getNotifacationID() {
		return notifacationID;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setExtra_extra(String extra_extra) {
		this.extra_extra = extra_extra;
	}

	public void setNotifacationID(int notifacationID) {
		this.notifacationID = notifacationID;
	}

}
