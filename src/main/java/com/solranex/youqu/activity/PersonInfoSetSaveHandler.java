/*
 * Handles the reply to saving PersonInfoSetActivity's edited profile. An accepted response closes
 * the screen and writes the signature, head photo and nickname to AppPreferences, with the head
 * photo taken from the value given at construction. The progress dialog is dismissed on failure
 * and again on finish.
 */
package com.solranex.youqu.activity;

import com.f.a.b_2;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class PersonInfoSetSaveHandler extends CachedResponseHandler {
    final PersonInfoSetActivity activity;
    /**
     * The head photo value written to preferences on success; it is supplied by the code that
     * issues the save request.
     */
    private final String value;

    PersonInfoSetSaveHandler(PersonInfoSetActivity activity, String val) {
        this.activity = activity;
        value = val;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (DialogUtil.checkResponse(activity, responseString)) {
            activity.finish();
            // Stores the edited signature; when it equals the default,
            // PersonInfoActivity.defaultSign itself is stored.
            if (!activity.signature.equals(PersonInfoActivity.defaultSign)) {
                AppPreferences.saveSignature(activity.getBaseActivity(), activity.signature);
            } else {
                AppPreferences.saveSignature(activity.getBaseActivity(), PersonInfoActivity.defaultSign);
            }
            AppPreferences.saveHeadPhoto(activity.getBaseActivity(), value);
            AppPreferences.saveNickName(activity.getBaseActivity(), activity.nickname);
        }

        b_2.a(activity, "PersonInfoSetActivity");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object rawJsonData, Throwable error) {
        DialogUtil.dismissProgress();
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
