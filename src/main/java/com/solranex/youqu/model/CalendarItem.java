/*
 * One calendar cell: a count, a createTime, a day label and a current flag.
 */
package com.solranex.youqu.model;

public class CalendarItem {
	private int count;
	private long createTime;
	private String day;
	/**
	 * Accessed as isCurrent() and setCurrent, so the bean property is current; it defaults to
	 * false.
	 */
	private boolean isCurrent;

	public int getCount() {
		return count;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDay() {
		return day;
	}

	public boolean isCurrent() {
		return isCurrent;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}	

	public void setCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public void setDay(String day) {
		this.day = day;
	}	

}
