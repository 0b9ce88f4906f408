/*
 * A plain bean with a tribe id, a user id and an int status, each 0 until set, which toString
 * prints on one line.
 */
package com.solranex.youqu.vo;

public class RedTipCreateCardVO {
	private int tribeId;

	private int userId;

	private int timePLStatus;

	public int getTimePLStatus() {
		return timePLStatus;
	}

	public int getTribeId() {
		return tribeId;
	}

	public int getUserId() {
		return userId;
	}

	public void setTimePLStatus(int timePLStatus) {
		this.timePLStatus = timePLStatus;
	}

	public void setTribeId(int tribeId) {
		this.tribeId = tribeId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// With tribeId 3, userId 7 and timePLStatus 0, this returns "RedTipCreateCardVO
		// [tribeId=3, userId=7, timePLStatus=0]".
		return "RedTipCreateCardVO [tribeId=" + tribeId + ", userId=" + userId + ", timePLStatus=" + timePLStatus
				+ "]";
	}

}
