/*
 * Loads the registration agreement. A reply accepted by checkResponse is parsed for its base info
 * path. That path is appended to the server prefix, resolved and loaded into the screen's web
 * view, and the same path is saved in preferences through saveAgreementUrl.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetRegisterClauseVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class AgreementLoadHandler extends CachedResponseHandler {

	final AgreementActivity activity;

	AgreementLoadHandler(AgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		DialogUtil.logInfo("test", "URL_GET_REGISTER_CLAUSE: " + result);
		if (DialogUtil.checkResponse(activity, result)) {
			GetRegisterClauseVO clauseVO = JSON.parseObject(result, GetRegisterClauseVO.class);
			activity.webView.loadUrl(HttpRequestHelper.resolveUrl("http://203.0.113.10:8080/app/" + clauseVO.getBaseInfoUrl()));
			// Only the relative path is stored, not the full address loaded above.
			AppPreferences.saveAgreementUrl(activity, clauseVO.getBaseInfoUrl());
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
