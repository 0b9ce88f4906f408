/*
 * Extends BaseResponse with four independent unread counters, one per message category. Each
 * counter has its own getter and setter, and no logic links them.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class GetMailBoxVO extends BaseResponse {

	/**
	 * Each int counter reads 0 when never set. The setters accept any value, negatives included,
	 * without checks.
	 */
	private int tribeMessageUnreadNumber;//未读团队消息数
	private int friendMessageUnreadNumber;//未读好友消息数
	private int systemMessageUnreadNumber;//未读系统消息数
	private int activityMessageUnreadNumber;//未读活动消息数
	public int getActivityMessageUnreadNumber() {
		return activityMessageUnreadNumber;
	}
	public int getFriendMessageUnreadNumber() {
		return friendMessageUnreadNumber;
	}
	public int getSystemMessageUnreadNumber() {
		return systemMessageUnreadNumber;
	}
	public int getTribeMessageUnreadNumber() {
		return tribeMessageUnreadNumber;
	}
	/**
	 * Nothing in this class sums the four counters, so any total across categories has to be
	 * computed by the caller.
	 */
	public void setActivityMessageUnreadNumber(int activityMessageUnreadNumber) {
		this.activityMessageUnreadNumber = activityMessageUnreadNumber;
	}
	public void setFriendMessageUnreadNumber(int friendMessageUnreadNumber) {
		this.friendMessageUnreadNumber = friendMessageUnreadNumber;
	}
	public void setSystemMessageUnreadNumber(int systemMessageUnreadNumber) {
		this.systemMessageUnreadNumber = systemMessageUnreadNumber;
	}
	public void setTribeMessageUnreadNumber(int tribeMessageUnreadNumber) {
		this.tribeMessageUnreadNumber = tribeMessageUnreadNumber;
	}
	
	
}
