/*
 * Lets the user verify a university identity by email. The user types the part before the
 * separator, picks an allowed suffix from a bottom-sheet list, and the joined address is posted to
 * the server. loadData builds the views and the dialog. bindListeners fills the texts and attaches
 * an empty suffix adapter, and setupTopBar routes taps to onClick. Suffixes are fetched on the
 * first tap of the suffix label, and the confirmed one is kept in selectedSuffix, which gates
 * sending. Server replies go to handler objects that receive this activity.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.EmailSuffixAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.model.EmailSuffixItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

public class IdentityVerifyMailActivity extends BaseActivity {
    private ImageView backView;
    private TextView titleView;
    private TextView universityView;
    private EditText mailEdit;
    private TextView suffixView;
    private TextView sendView;

    /**
     * Inflated once with no parent and handed to BottomDialog, so the same list and confirm button
     * are reused each time the dialog opens.
     */
    private View dialogView;
    private ListView suffixListView;
    private TextView confirmSuffixView;
    BottomDialog suffixDialog;
    EmailSuffixAdapter suffixAdapter;
    /**
     * Set only when the dialog's confirm button is tapped. It stays null until a suffix is
     * confirmed, and sending is refused while it is null.
     */
    private EmailSuffixItem selectedSuffix;

    /**
     * Taken from the "isFromRegister" extra. It stays false when the intent or the extra is
     * absent.
     */
    boolean fromRegister;

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_identity_verify_mail);
    }

    @Override
    protected void loadData() {
        backView = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        universityView = (TextView) findViewById(R.id.tv_university);
        mailEdit = (EditText) findViewById(R.id.et_mail);
        suffixView = (TextView) findViewById(R.id.tv_suffix);
        sendView = (TextView) findViewById(R.id.tv_send);

        dialogView = getLayoutInflater().inflate(R.layout.dialog_email_suffix, null);
        suffixListView = (ListView) dialogView.findViewById(R.id.lv_suffix);
        confirmSuffixView = (TextView) dialogView.findViewById(R.id.tv_confirm_suffix);
        suffixDialog = new BottomDialog(IdentityVerifyMailActivity.this, dialogView);
    }

    @Override
    protected void bindListeners() {
        // Uses views found in loadData, so loadData must have run first.
        titleView.setText(getString(R.string.identity_verify_mail));
        universityView.setText(getString(R.string.identity_verify_mail_university, AppPreferences.getUniversityName(this)));
        // The adapter starts with no data. Its count stays zero until suffixes are supplied, and
        // onClick uses that count to decide whether to fetch.
        suffixAdapter = new EmailSuffixAdapter(this, null);
        suffixListView.setAdapter(suffixAdapter);
        fromRegister = false;
        Intent intent = getIntent();
        if (intent != null) {
            fromRegister = intent.getBooleanExtra("isFromRegister", false);
        }
    }

    @Override
    protected void setupTopBar() {
        backView.setOnClickListener(this);
        suffixView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        confirmSuffixView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_suffix:
                // The list is fetched only while the adapter is empty. Once it holds items, a tap
                // just reopens the dialog instead of asking the server again.
                if (suffixAdapter.getCount() > 0) {
                    suffixDialog.showDialog();
                } else {
                    DialogUtil.showProgress(IdentityVerifyMailActivity.this, false, R.string.progress_getting);
                    requestEmailSuffixes();
                }
                break;
            case R.id.tv_confirm_suffix:
                suffixDialog.dismiss();
                // The adapter's selection is read when the user confirms. A null result resets the
                // label to the prompt text and clears selectedSuffix, so an earlier choice is
                // dropped.
                selectedSuffix = suffixAdapter.getSelectedItem();
                if (selectedSuffix != null) {
                    suffixView.setText(selectedSuffix.getEmailSuffix());
                } else {
                    suffixView.setText(getString(R.string.identity_verify_mail_choose));
                }
                break;
            case R.id.tv_send:
                // Trimming makes a blank entry count as empty. For input " abc " the local part is
                // "abc", which is then joined with the register_at string and the confirmed
                // suffix.
                String mail = mailEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(mail) && selectedSuffix != null) {
                    sendVerifyEmail(mail + getString(R.string.register_at) + selectedSuffix.getEmailSuffix());
                } else {
                    PromptUtils.showShortToast(IdentityVerifyMailActivity.this, R.string.please_complete_info);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, then posts the user id, session token and full address.
     * IdentityEmailValidateHandler receives the reply together with this activity.
     */
    private void sendVerifyEmail(String email) {
        DialogUtil.showProgress(this, false, R.string.progress_posting);
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("userId", AppPreferences.getUserId(this));
        params.put("token", AppPreferences.getToken(this));
        params.put("email", email);

        DialogUtil.logInfo("test", "*****************send Email: " + email);

        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/emailValidateByIsi.ihtml", params, new IdentityEmailValidateHandler(this));
    }

    /**
     * Asks for the suffixes of the university id stored in preferences. The progress dialog for
     * this request is opened by the caller in onClick, not here.
     */
    private void requestEmailSuffixes() {
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("userId", AppPreferences.getUserId(this));
        params.put("token", AppPreferences.getToken(this));
        params.put("universityId", AppPreferences.getUniversityId(this));

        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getEmailSuffixListByIsi.ihtml", params, new IdentityEmailSuffixHandler(this));
    }

    /**
     * Closes the login, registration-step and identity-verify screens that the application tracks
     * by name. A null lookup means that screen is not open, so it is skipped.
     */
    final void finishPreviousActivities() {
        MyApplication app = (MyApplication) getApplication();
        BaseActivity loginActivity = (BaseActivity) app.findActivity("LoginActivity");
        if (loginActivity != null) {
            loginActivity.finish();
        }
        BaseActivity registerStep1Activity = (BaseActivity) app.findActivity("RegisterStep1Activity");
        if (registerStep1Activity != null) {
            registerStep1Activity.finish();
        }
        BaseActivity registerStep2Activity = (BaseActivity) app.findActivity("RegisterStep2Activity");
        if (registerStep2Activity != null) {
            registerStep2Activity.finish();
        }
        BaseActivity registerStep3Activity = (BaseActivity) app.findActivity("RegisterStep3Activity");
        if (registerStep3Activity != null) {
            registerStep3Activity.finish();
        }
        BaseActivity registerStep4Activity = (BaseActivity) app.findActivity("RegisterStep4Activity");
        if (registerStep4Activity != null) {
            registerStep4Activity.finish();
        }
        BaseActivity registerStep5Activity = (BaseActivity) app.findActivity("RegisterStep5Activity");
        if (registerStep5Activity != null) {
            registerStep5Activity.finish();
        }
        BaseActivity identityVerifyActivity = (BaseActivity) app.findActivity("IdentityVerifyActivity");
        if (identityVerifyActivity != null) {
            identityVerifyActivity.finish();
        }
    }
}
