/*
 * Loads a theme and its replies into ThemeDetailActivity. The parsed ThemeDetailVO is stored on
 * the activity. On error code 0 it fills in the praise state, title, content, author, time and
 * photo grid, then merges the reply page according to loadType. Type 1 appends a further page to
 * the existing replies; any other type replaces the list, builds a new reply adapter and enables
 * pull-to-load only when a full page came back. onStart shows the progress dialog, and onFinish
 * refreshes the reply list and then closes the dialog.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.adapter.PhotoGridAdapter;
import com.solranex.youqu.adapter.ThemeReplayAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.model.ThemeReplayItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.vo.ThemeDetailVO;

import java.util.ArrayList;

import org.apache.http.Header;

class ThemeDetailLoadHandler extends CachedResponseHandler {

    final ThemeDetailActivity activity;
    /**
     * Set by the caller: 1 appends a further page of replies, and any other value replaces the
     * whole reply list.
     */
    private int loadType;

    public ThemeDetailLoadHandler(ThemeDetailActivity activity, int loadType) {
        super();
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String retValue) {
        activity.themeDetail = JSON.parseObject(retValue, ThemeDetailVO.class);
        Log.i("devuser", "--->>" + retValue);
        if (activity.themeDetail.getErrorCode() == 0) {
            activity.praiseStatus = activity.themeDetail.getIsPraise();
            // Only status 1 changes the button; any other value leaves its checked state as it
            // was.
            if (activity.praiseStatus == 1) {
                activity.praiseButton.setChecked(true);
            }

            // Title and content are converted to spannables by EmojiUtil before being set.
            activity.themeTitleText.setText(EmojiUtil.getEmojiSpannable(
                    activity.getBaseActivity(), activity.themeDetail.getThemeName()));
            activity.contentText.setText(EmojiUtil.getEmojiSpannable(activity.getBaseActivity(),
                    activity.themeDetail.getThemeContent()));
            activity.nickText.setText(activity.themeDetail.getNickname());
            activity.imageLoader.displayImage(activity.themeDetail.getHeadPhoto(), activity.headImage,
                    AppState.headDisplayOptions);
            // The relative time is worked out against the server's systemTime from the same reply.
            TimeFormat.setRelativeTime(activity.timeText, activity.themeDetail.getCreateTime(),
                    activity.themeDetail.getSystemTime());

            String themePhoto = activity.themeDetail.getThemePhoto();
            if (!TextUtils.isEmpty(themePhoto)) {
                // themePhoto is split on commas, and each entry is appended to a new
                // PhotoGridAdapter; an empty value hides the image area instead.
                String[] photoUrls = themePhoto.split(",");
                PhotoGridAdapter photoAdapter = new PhotoGridAdapter(activity, activity.imageSize);
                photoAdapter.appendUrls(photoUrls);
                activity.imageGrid.setAdapter(photoAdapter);
                activity.imageLayout.setVisibility(View.VISIBLE);
            } else {
                activity.imageLayout.setVisibility(View.GONE);
            }

            ArrayList<ThemeReplayItem> replyArray = activity.themeDetail.getReplyArray();
            switch (loadType) {
                case 1: {
                    DialogUtil.logInfo("ThemeDetailActivity", "loadMore pageNo=" + activity.pageNo);
                    // An empty page only shows a toast and leaves both pageNo and the list
                    // untouched.
                    if (replyArray.size() > 0) {
                        // A full page advances pageNo. A short page resets it to the number of
                        // complete ten-item pages already held; for example, 23 replies give 23 /
                        // 10 = 2.
                        if (replyArray.size() >= activity.pageSize) {
                            activity.pageNo++;
                        } else {
                            activity.pageNo = activity.replies.size() / 10;
                        }
                        // 清除重复数据
                        int deleteSize = activity.replies.size() % 10;
                        int lastIndex = activity.replies.size() - 1;
                        for (int i = 0; i < deleteSize; i++) {
                            // lastIndex steps down with each removal, so every pass takes the
                            // element that is currently last.
                            activity.replies.remove(lastIndex);
                            lastIndex--;
                        }
                        activity.replies.addAll(replyArray);
                        activity.replyAdapter.notifyDataSetChanged();
                    } else {
                        PromptUtils.showShortToast(activity.getBaseActivity(),
                                R.string.loadmore_null);
                    }
                    break;
                }
                default:
                    // A full reload drops the old list and adapter; replies now refers to the
                    // array from the VO itself.
                    activity.pageNo = 0;
                    activity.replies = replyArray;
                    activity.replyAdapter = new ThemeReplayAdapter(activity, activity.replies);
                    // Reply times in the adapter are measured against the server's systemTime, the
                    // same reference used for the theme's own time.
                    activity.replyAdapter.setReferenceTime(activity.themeDetail.getSystemTime());
                    activity.replyList.setAdapter(activity.replyAdapter);
                    // Pull-to-load is enabled only when the first page holds at least pageSize
                    // replies; a shorter first page turns it off.
                    if (activity.replyAdapter.getCount() >= activity.pageSize) {
                        activity.replyList.setPullLoadEnable(true);
                    } else {
                        activity.replyList.setPullLoadEnable(false);
                    }
                    break;
            }
        } else {
            // The error tip is shown through the application instance rather than the activity.
            PromptUtils.showShortText(MyApplication.getInstance(),
                    activity.themeDetail.getErrorTip());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(activity);
        super.onStart();
    }

    @Override
    public void onFinish() {
        // Runs in onFinish, before the progress dialog is closed, so the reply list is refreshed
        // at the end of every load.
        activity.refreshReplyList();
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
