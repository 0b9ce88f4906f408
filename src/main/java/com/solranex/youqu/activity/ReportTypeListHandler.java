/*
 * Loads the list of report reasons for ReportActivity. A reply that passes checkResponse is
 * parsed, and its report type array is given to the activity's reasonAdapter.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetReportTypeListVO;

import org.apache.http.Header;

class ReportTypeListHandler extends CachedResponseHandler {

    final ReportActivity activity;

    ReportTypeListHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", "URL_GET_REPORT_TYPE_LIST: " + content);
        // Dismissed here before validation and again in onFinish, which also covers the failure
        // path.
        DialogUtil.dismissProgress();
        if (DialogUtil.checkResponse(activity, content)) {
            GetReportTypeListVO vo = JSON.parseObject(content, GetReportTypeListVO.class);
            // A reply that checkResponse rejects never reaches this line, so the adapter is left
            // untouched.
            activity.reasonAdapter.setReportTypes(vo.getReportTypeArray());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
