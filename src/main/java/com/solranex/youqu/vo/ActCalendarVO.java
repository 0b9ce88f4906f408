/*
 * Response that adds to the BaseResponse fields a list of CalendarActItem entries in dateArray and
 * three int counts, each with a plain getter and setter.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.CalendarActItem;

import java.util.ArrayList;

public class ActCalendarVO extends BaseResponse {
    /**
     * Left null until setDateArray is called, unlike some sibling responses that start with an
     * empty list, so callers should check for null.
     */
    private ArrayList<CalendarActItem> dateArray;
    /**
     * All three counts default to 0 when never set.
     */
    private int createActivityNumber;
    private int attentionActivityNumber;
    private int joinActivityNumber;
    public int getAttentionActivityNumber() {
      return attentionActivityNumber;
    }
    public int getCreateActivityNumber() {
      return createActivityNumber;
    }
    public ArrayList<CalendarActItem> getDateArray() {
      return dateArray;
    }
    public int getJoinActivityNumber() {
      return joinActivityNumber;
    }
    public void setAttentionActivityNumber(int attentionActivityNumber) {
      this.attentionActivityNumber = attentionActivityNumber;
    }
    public void setCreateActivityNumber(int createActivityNumber) {
      this.createActivityNumber = createActivityNumber;
    }
    public void setDateArray(ArrayList<CalendarActItem> dateArray) {
      this.dateArray = dateArray;
    }
    public void setJoinActivityNumber(int joinActivityNumber) {
      this.joinActivityNumber = joinActivityNumber;
    }

}
