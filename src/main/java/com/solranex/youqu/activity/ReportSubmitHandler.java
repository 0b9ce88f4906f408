/*
 * Submits a report from ReportActivity. The progress dialog is closed on both success and failure.
 * A reply that passes checkResponse shows a success toast and closes the report screen.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import org.apache.http.Header;

class ReportSubmitHandler extends CachedResponseHandler {

    final ReportActivity activity;

    ReportSubmitHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", "URL_REPORT: " + content);
        // Closed before validation, so the dialog goes away even when checkResponse rejects the
        // reply.
        DialogUtil.dismissProgress();
        if (DialogUtil.checkResponse(activity, content)) {
            PromptUtils.showShortToast(activity, R.string.report_report_success);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
        // Needed here because the class has no onFinish override to close the dialog.
        DialogUtil.dismissProgress();
    }
}
