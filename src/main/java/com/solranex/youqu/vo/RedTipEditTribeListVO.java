/*
 * A plain bean with a tribe id, a user id and an int timeStatus, used as the element type of the
 * editTribe list in RedTipAllVO.
 */
package com.solranex.youqu.vo;

public class RedTipEditTribeListVO {
	private int tribeId;
	private int userId;
	private int timeStatus;

	public int getTimeStatus() {
		return timeStatus;
	}

	public int getTribeId() {
		return tribeId;
	}

	public int getUserId() {
		return userId;
	}

	public void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}

	public void setTribeId(int tribeId) {
		this.tribeId = tribeId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// For tribeId 1, userId 2 and timeStatus 0, this returns "RedTipEditTribeListVO
		// [tribeId=1, userId=2, timeStatus=0]".
		return "RedTipEditTribeListVO [tribeId=" + tribeId + ", userId=" + userId + ", timeStatus=" + timeStatus + "]";
	}

}
