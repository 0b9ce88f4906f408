/*
 * Response adding a list of ActivityTagItem entries to the BaseResponse fields with a plain getter
 * and setter.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActivityTagItem;

import java.util.ArrayList;

public class GetActivityTagListVO extends BaseResponse {
    /**
     * Null until setActivityTagArray is called.
     */
    private ArrayList<ActivityTagItem> activityTagArray;

    public ArrayList<ActivityTagItem> getActivityTagArray() {
        return activityTagArray;
    }

    public void setActivityTagArray(ArrayList<ActivityTagItem> activityTagArray) {
        this.activityTagArray = activityTagArray;
    }

}
