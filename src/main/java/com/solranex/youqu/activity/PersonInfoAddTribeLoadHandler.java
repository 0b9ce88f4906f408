/*
 * Loads a user's profile into PersonInfoAddTribeActivity, with a progress dialog shown on start
 * and dismissed on finish. An accepted response is parsed into UserInfoVO, stored on the activity,
 * and copied field by field into the avatar, birthday, university, department, school year,
 * signature, name and gender views. The user's tribe and activity lists are then stored on the
 * activity and wrapped in new adapters. The tribe and activity click listeners index into these
 * lists by position.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.adapter.GalleryPersonInfoAdapter;
import com.solranex.youqu.adapter.TribeSmallAdapter;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.UserInfoVO;

import org.apache.http.Header;

class PersonInfoAddTribeLoadHandler extends CachedResponseHandler {
	final PersonInfoAddTribeActivity activity;

	PersonInfoAddTribeLoadHandler(PersonInfoAddTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		if (DialogUtil.checkResponse(activity.getBaseActivity(), responseString)) {
			activity.userInfo = JSON.parseObject(responseString, UserInfoVO.class);

			activity.imageLoader.displayImage(activity.userInfo.getHeadPhoto(), activity.avatarView);
			// The birthday is formatted as yyyy-MM-dd before it goes into the person_info_birthday
			// string; PersonInfoLoadHandler shows the age here instead.
			activity.birthdayView.setText(activity.getString(R.string.person_info_birthday, TimeFormat.formatDate(activity.userInfo.getBirthday(),"yyyy-MM-dd")));
			activity.majorView.setText(activity.getString(R.string.person_info_major, activity.userInfo.getUniversityName()));
			// A department id of "-1" leaves partView unchanged; any other id shows the department
			// name.
			if (!"-1".equals(activity.userInfo.getDepartmentId())) {
				activity.partView.setText(activity.getString(R.string.person_info_part, activity.userInfo.getDepartmentName()));
			}

			// A null or empty school time falls back to PersonInfoActivity.currentYear.
			if (TextUtils.isEmpty(activity.userInfo.getSchoolTime())) {
				activity.schoolYearView.setText(activity.getString(R.string.person_info_school_year, PersonInfoActivity.currentYear));
			} else {
				activity.schoolYearView.setText(activity.getString(R.string.person_info_school_year, activity.userInfo.getSchoolTime()));
			}
			// A signature equal to PersonInfoActivity.defaultSign is not shown, and signView keeps
			// its previous text.
			if (!PersonInfoActivity.defaultSign.equals(activity.userInfo.getSignature())) {
				activity.signView.setText(activity.userInfo.getSignature());
			}
			activity.nameView.setText(activity.userInfo.getNickname());
			// Gender 1 and gender 2 each pick one of the two sex icons; any other value leaves
			// sexIcon unchanged.
			switch (activity.userInfo.getGender()) {
			case 1:
				activity.sexIcon.setImageResource(R.drawable.icon_sex_boy);
				break;
			case 2:
				activity.sexIcon.setImageResource(R.drawable.icon_sex_gril);
				break;
			default:
				break;
			}
			activity.tribeInfos = activity.userInfo.getTribeList();
			activity.actInfos = activity.userInfo.getActivityList();
			activity.tribeAdapter = new TribeSmallAdapter(activity.getBaseActivity(), activity.tribeInfos);
			activity.actAdapter = new GalleryPersonInfoAdapter(activity.getBaseActivity(), activity.actInfos);
			activity.tribeList.setAdapter(activity.tribeAdapter);
			activity.actList.setAdapter(activity.actAdapter);
		}
	}

    @Override
    public void onFailure(int statusCode, Header[] headers, Object rawJsonData, Throwable error) {

    }

    @Override
	public void onStart() {
		DialogUtil.showProgress(activity.getBaseActivity());
		super.onStart();
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}

}
