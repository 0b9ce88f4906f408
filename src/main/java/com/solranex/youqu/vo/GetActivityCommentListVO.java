/*
 * Serializable response adding a list of ActivityCommentItem entries and a systemTime long to the
 * BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActivityCommentItem;

import java.io.Serializable;
import java.util.ArrayList;

public class GetActivityCommentListVO extends BaseResponse implements Serializable {
	    /**
	     * Fixed version id for Java serialization; a serialized object is read back only by a
	     * class with the same id.
	     */
	    private static final long serialVersionUID = 1L;
	    private ArrayList<ActivityCommentItem> activityCommentArray;
	    private long systemTime;

	    /**
	     * Static accessor that just returns the fixed id 1.
	     */
	    public static long getSerialversionuid() {
			return serialVersionUID;
		}

		public GetActivityCommentListVO() {
	    }

	    public ArrayList<ActivityCommentItem> getActivityCommentArray() {
	      return activityCommentArray;
	    }

	    public long getSystemTime() {
	      return systemTime;
	    }

	    public void setActivityCommentArray(ArrayList<ActivityCommentItem> activityCommentArray) {
	      this.activityCommentArray = activityCommentArray;
	    }

	    public void setSystemTime(long systemTime) {
	      this.systemTime = systemTime;
	    }
}
