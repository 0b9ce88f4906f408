/*
 * Response adding a list of CategoryMessage entries to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.CategoryMessage;

import java.util.ArrayList;

public class CategoryMessageVo extends BaseResponse {
    /**
     * Starts as an empty list, so getMessageArray returns non-null unless null is set.
     */
    private ArrayList<CategoryMessage> messageArray = new ArrayList<>();

    public ArrayList<CategoryMessage> getMessageArray() {
        return messageArray;
    }

    public void setMessageArray(ArrayList<CategoryMessage> messageArray) {
        this.messageArray = messageArray;
    }
}
