/*
 * Response adding a list of ActivityItem entries to the BaseResponse fields; activityArray stays
 * null until setActivityArray is called, so callers should check before iterating.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActivityItem;

import java.util.ArrayList;

public class GetActivityListVO extends BaseResponse {
    private ArrayList<ActivityItem> activityArray;

    public ArrayList<ActivityItem> getActivityArray() {
        return activityArray;
    }

    public void setActivityArray(ArrayList<ActivityItem> activityArray) {
        this.activityArray = activityArray;
    }
}
