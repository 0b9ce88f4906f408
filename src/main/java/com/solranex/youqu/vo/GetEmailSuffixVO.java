/*
 * A BaseResponse subclass that adds one list of EmailSuffixItem entries, exposed through a plain
 * getter and setter.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.EmailSuffixItem;

import java.util.ArrayList;

public class GetEmailSuffixVO extends BaseResponse {
	/**
	 * Has no initializer, so it is null until the setter runs.
	 */
	private ArrayList<EmailSuffixItem> emailSuffixArray;

	public ArrayList<EmailSuffixItem> getEmailSuffixArray() {
		return emailSuffixArray;
	}

	public void setEmailSuffixArray(ArrayList<EmailSuffixItem> emailSuffixArray) {
		this.emailSuffixArray = emailSuffixArray;
	}
	
}
