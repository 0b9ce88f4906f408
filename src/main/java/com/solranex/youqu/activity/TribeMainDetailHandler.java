/*
 * Fills the tribe main screen from a tribe detail reply. onStart shows progress and onFinish
 * closes it. onSuccess parses the body straight into activity.tribeDetail, with no checkResponse
 * step, and starts loading themes. It then maps the tribe type to an icon, copies text fields and
 * sets the enroll button from the check status.
 */
package com.solranex.youqu.activity;

import android.view.View;

import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeDetailVO;

import org.apache.http.Header;

class TribeMainDetailHandler extends CachedResponseHandler
{

    final TribeMainActivity activity;
    /**
     * Used only to pass to loadThemes.
     */
    private final int page;

    TribeMainDetailHandler(TribeMainActivity tribemainactivity, int page)
    {
        super();
        activity = tribemainactivity;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resp)
    {
        // Stored on the activity because the join and quit handlers later update its check status.
        activity.tribeDetail = com.alibaba.fastjson.JSON.parseObject(resp,
                TribeDetailVO.class);
        // Themes load with 0 as the first argument and the page given at construction, before any
        // view is filled.
        activity.loadThemes(0, page);

        // Types 1 to 5 each choose an icon, and any other value leaves kindIcon as it was.
        switch (activity.tribeDetail.getTribeType())
        {
            case 1:
                activity.kindIcon.setImageResource(R.drawable.icon_kind_geren);
                break;
            case 2:
                activity.kindIcon
                        .setImageResource(R.drawable.icon_kind_shetuan);
                break;
            case 3:
                activity.kindIcon
                        .setImageResource(R.drawable.icon_kind_xiaofang);
                break;
            case 4:
                activity.kindIcon
                        .setImageResource(R.drawable.icon_kind_guanfang);
                break;
            case 5:
                activity.kindIcon.setImageResource(R.drawable.icon_kind_yuanshi);
                break;
        }
        DialogUtil.logInfo("TribeMain", "name:"
                + activity.tribeDetail.getTribeName());
        DialogUtil.logInfo("TribeMain", "des:"
                + activity.tribeDetail.getTribeDescribe());
        // Name, description, share URL and photo are also kept in activity fields apart from the
        // views.
        activity.title = activity.tribeDetail.getTribeName();
        activity.summary = activity.tribeDetail.getTribeDescribe();
        activity.targetUrl = activity.tribeDetail.getShareUrl();
        activity.tribeTitle.setText(activity.tribeDetail.getTribeName());
        activity.imageUrl = activity.tribeDetail
                .getPhoto();
        activity.imageLoader.displayImage(
                activity.tribeDetail.getPhoto(),
                activity.tribeIcon,
                AppState.actDisplayOptions);
        activity.description.setText(activity.tribeDetail.getTribeDescribe());
        // The count is turned into a String by adding "", so 12 becomes "12". The same text is
        // also set on memberButton.
        activity.memberCount.setText(activity.getString(
                R.string.tribe_detail_member_num,
                activity.tribeDetail.getTribeNumber() + ""));
        activity.memberButton.setText(activity.getString(
                R.string.tribe_detail_member_num,
                activity.tribeDetail.getTribeNumber() + ""));
        activity.themeCount.setText(activity.getString(
                R.string.tribe_detail_theme_count,
                activity.tribeDetail.getThemeNumber() + ""));
        activity.creator.setText(activity.getString(
                R.string.tribe_detail_creator,
                activity.tribeDetail.getNickname()));
        activity.actButton.setText(activity.getString(
                R.string.tribe_detail_act,
                activity.tribeDetail.getActivityTotal() + ""));
        // For example, 0 ongoing activities hides mailNum and 3 shows it.
        if (activity.tribeDetail.getActivityConductNumber() > 0)
        {
            activity.mailNum.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.mailNum.setVisibility(View.GONE);
        }

        // Status 0 and status 1 both show the enroll label, while 2 shows the quit label. The join
        // handler sets 2 and the quit handler sets 0 to match this mapping. Other values leave the
        // text unchanged.
        switch (activity.tribeDetail.getCheckStatus())
        {
            case 0:
                activity.enrollButton.setText(R.string.tribe_detail_enroll);
                break;
            case 2:
                activity.enrollButton.setText(R.string.tribe_detail_out);
                break;
            case 1:
                activity.enrollButton.setText(R.string.tribe_detail_enroll);
                break;
        }
    }

    @Override
    public void onStart()
    {
        DialogUtil.showProgress(activity);
        super.onStart();
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
