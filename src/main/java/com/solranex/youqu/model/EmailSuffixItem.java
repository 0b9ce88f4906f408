/*
 * Holds an email suffix together with a check flag.
 */
package com.solranex.youqu.model;

public class EmailSuffixItem {
	private String emailSuffix;
	private boolean check;

	/**
	 * Both constructors start unchecked, and this no-argument one leaves the suffix null.
	 */
	public EmailSuffixItem() {
		emailSuffix = null;
		check = false;
	}

	public EmailSuffixItem(String emailSuffix,int type) {
		this.emailSuffix = emailSuffix;
		check = false;
	}

	public String getEmailSuffix() {
		return emailSuffix;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setEmailSuffix(String emailSuffix) {
		this.emailSuffix = emailSuffix;
	}
}
