/*
 * Loads a page of tribe activities into TribeActActivity, in one of three modes fixed at
 * construction: refresh, load more or first load. The body is parsed into a TribeActListVO. With
 * error code 0 the page is merged into actItems according to the mode. The empty view and the list
 * are then toggled, and pull-to-load is set from the page size. Any other code shows the server's
 * error tip, and onFinish stops refresh and closes progress on every outcome.
 */
package com.solranex.youqu.activity;

import android.view.View;

import com.solranex.youqu.adapter.ActivityListAdapter2;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeActListVO;

import java.util.ArrayList;

import org.apache.http.Header;

class TribeActListHandler extends CachedResponseHandler
{

    final TribeActActivity activity;
    /**
     * Read only in the switch below. Each instance serves one request type.
     */
    private int loadMode;

    public TribeActListHandler(TribeActActivity tribeactactivity, int loadMode)
    {
        super();
        activity = tribeactactivity;
        this.loadMode = loadMode;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result)
    {
        TribeActListVO actListVO = com.alibaba.fastjson.JSON.parseObject(result,
                TribeActListVO.class);
        if (actListVO.getErrorCode() == 0)
        {
            // While actItems is still null the switch uses -1, so the first-load branch runs
            // whatever loadMode is. This means refresh and load more never touch a null list or
            // adapter.
            ArrayList<ActivityItem> actItemsTmp = actListVO.getActivityArray();
            // 0 刷新，1 加载更多，其他为首次加载
            switch (activity.actItems == null ? -1 : loadMode)
            {
                case 1:
                    // pageNo counts pages appended after the first, and refresh resets it to 0.
                    activity.pageNo++;
                    if (actItemsTmp != null)
                        activity.actItems.addAll(actItemsTmp);
                    activity.actAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    activity.pageNo = 0;
                    // clear and addAll keep the same list object that the adapter holds, so a
                    // notify is enough.
                    activity.actItems.clear();
                    if (actItemsTmp != null)
                        activity.actItems.addAll(actItemsTmp);
                    activity.actAdapter.notifyDataSetChanged();
                    break;
                default:
                    // If the page had no array, actItems stays null and the next reply takes this
                    // branch again.
                    activity.actItems = actItemsTmp;
                    activity.actAdapter = new ActivityListAdapter2(
                            activity.getBaseActivity(), activity.actItems);
                    activity.actListView.setAdapter(activity.actAdapter);
                    break;
            }
            // For example, a refresh that returns no items leaves actItems empty, so the empty
            // view shows and the list hides.
            if (activity.actItems == null
                    || activity.actItems.size() == 0)
            {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.actListView.setVisibility(View.GONE);
            }
            else
            {
                activity.emptyView.setVisibility(View.GONE);
                activity.actListView.setVisibility(View.VISIBLE);
            }
            // Pull-to-load is on only while the page just received holds at least pageSize items.
            // For example, with pageSize 10, a page of 7 items turns it off and 10 or more turn it on.
            if (actItemsTmp != null && actItemsTmp.size() >= activity.pageSize)
            {
                activity.actListView.setPullLoadEnable(true);
            }
            else
            {
                activity.actListView.setPullLoadEnable(false);
            }
        }
        else
        {
            // For nonzero codes the list, the pageNo and the views stay unchanged.
            PromptUtils.showShortText(activity.getBaseActivity(),
                    actListVO.getErrorTip());
        }
    }

    @Override
    public void onFinish()
    {
        activity.stopRefresh();
        DialogUtil.dismissProgress();
        super.onFinish();
    }

}
