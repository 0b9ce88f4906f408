/*
 * Finishes registration for RegisterStep4Activity. A valid register reply is combined with the
 * details the user entered, which come from the activity's bundle, into a LoginVO that is saved
 * with AppPreferences.saveLogin. MainActivity is then started and this screen is finished.
 * onFinish closes the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.LoginVO;
import com.solranex.youqu.vo.RegisterVO;

import org.apache.http.Header;

class RegisterResultHandler extends CachedResponseHandler {

    final RegisterStep4Activity activity;

    RegisterResultHandler(RegisterStep4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.logInfo("test", "URL_REGISTER");
        if (DialogUtil.checkResponse(activity, content)) {
            RegisterVO vo = JSON.parseObject(content, RegisterVO.class);
            // Only the user id, token and image server come from the server; the rest of the login
            // record comes from the bundle or is set to fixed starting values.
            LoginVO loginVo = new LoginVO();
            loginVo.setUserId(vo.getUserId());
            loginVo.setToken(vo.getToken());
            loginVo.setImgServer(vo.getImgServer());
            // The bundle must carry gender as an int under this key, and nickname, telephone,
            // universityId, universityName and schoolYear as strings.
            loginVo.setGender(activity.bundle.getInt("gender"));
            loginVo.setNickname(activity.bundle.getString("nickname"));
            loginVo.setTelephone(activity.bundle.getString("telephone"));
            loginVo.setUniversityId(activity.bundle.getString("universityId"));
            loginVo.setUniversityName(activity.bundle.getString("universityName"));
            // A new account is recorded with account type 1, account status 0 and an empty
            // signature.
            loginVo.setAccountType(1);
            loginVo.setAccountStatus(0);
            loginVo.setSignature("");
            loginVo.setSchoolTime(activity.bundle.getString("schoolYear"));
            Log.i("test", "注册4-》》" + activity.bundle.getString("schoolYear") + "(((000>>" + vo.getUserId());
            // Stored before navigation, so the saved login is already in place when MainActivity
            // starts.
            AppPreferences.saveLogin(activity, loginVo);
            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);
            // finish takes this registration screen off the back stack.
            activity.finish();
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
