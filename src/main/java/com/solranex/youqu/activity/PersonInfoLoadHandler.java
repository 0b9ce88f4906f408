/*
 * Loads a profile into PersonInfoActivity, with a progress dialog shown on start and dismissed on
 * finish. An accepted response is parsed into UserInfoVO and stored as the activity's userInfo.
 * Its fields fill the avatar, age, university, department, school year, signature, name and gender
 * views. Its tribe and activity lists are stored on the activity behind new adapters, which the
 * tribe and activity click listeners read by position. Its isFriend value decides which
 * relationship buttons are visible.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.adapter.GalleryPersonInfoAdapter;
import com.solranex.youqu.adapter.TribeSmallAdapter;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.UserInfoVO;

import org.apache.http.Header;

class PersonInfoLoadHandler extends CachedResponseHandler {
    final PersonInfoActivity activity;

    PersonInfoLoadHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (DialogUtil.checkResponse(activity.getBaseActivity(), responseString)) {
            activity.userInfo = JSON.parseObject(responseString, UserInfoVO.class);
            Log.i("jdoe", "-->" + responseString);
            Log.i("jdoe", "年龄-->" + activity.userInfo.getAge());

            // The avatar is drawn with AppState.headDisplayOptions rather than the image loader's
            // defaults.
            activity.imageLoader.displayImage(activity.userInfo.getHeadPhoto(), activity.avatarView, AppState.headDisplayOptions);
            // birthdayView shows the age through person_info_age, not the formatted birthday that
            // PersonInfoAddTribeLoadHandler shows.
            activity.birthdayView.setText(activity.getString(R.string.person_info_age, activity.userInfo.getAge()));
            activity.majorView.setText(activity.getString(R.string.person_info_major, activity.userInfo.getUniversityName()));
            // A department id of "-1" keeps partView's previous text.
            if (!"-1".equals(activity.userInfo.getDepartmentId())) {
                activity.partView.setText(activity.getString(R.string.person_info_part, activity.userInfo.getDepartmentName()));
            }
            // A school time that is null or empty falls back to PersonInfoActivity.currentYear.
            if (TextUtils.isEmpty(activity.userInfo.getSchoolTime())) {
                activity.schoolYearView.setText(activity.getString(R.string.person_info_school_year, PersonInfoActivity.currentYear));
            } else {
                activity.schoolYearView.setText(activity.getString(R.string.person_info_school_year, activity.userInfo.getSchoolTime()));
            }
            // The default signature is not displayed, and signView keeps whatever it already had.
            if (!PersonInfoActivity.defaultSign.equals(activity.userInfo.getSignature())) {
                activity.signView.setText(activity.userInfo.getSignature());
            }
            activity.nameView.setText(activity.userInfo.getNickname());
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
            // Each load builds new adapters over the new lists rather than updating the old
            // adapters.
            activity.tribeInfos = activity.userInfo.getTribeList();
            activity.actInfos = activity.userInfo.getActivityList();
            activity.tribeAdapter = new TribeSmallAdapter(activity.getBaseActivity(), activity.tribeInfos);
            activity.actAdapter = new GalleryPersonInfoAdapter(activity.getBaseActivity(), activity.actInfos);
            activity.tribeList.setAdapter(activity.tribeAdapter);
            activity.actList.setAdapter(activity.actAdapter);
            // isFriend picks the buttons. 0 shows only fixView; 1 shows sendMessageView and
            // rightBtnView; 2 shows addFriendView and rightBtnView. For 0, rightBtnView is left
            // untouched, and any other value changes no visibility at all.
            switch (activity.userInfo.getIsFriend()) {
                case 0:
                    activity.addFriendView.setVisibility(View.GONE);
                    activity.fixView.setVisibility(View.VISIBLE);
                    activity.sendMessageView.setVisibility(View.GONE);
                    break;
                case 1:
                    activity.addFriendView.setVisibility(View.GONE);
                    activity.fixView.setVisibility(View.GONE);
                    activity.sendMessageView.setVisibility(View.VISIBLE);
                    activity.rightBtnView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    activity.addFriendView.setVisibility(View.VISIBLE);
                    activity.fixView.setVisibility(View.GONE);
                    activity.sendMessageView.setVisibility(View.GONE);
                    activity.rightBtnView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }

        }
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

    @Override
    public void onFailure(int statusCode, Header[] headers, Object rawJsonData, Throwable error) {

    }
}
