/*
 * First step of creating an activity: it collects a cover image, a name, a description, a tag and
 * an optional tribe, then passes them as strings in a Bundle to ActCreateStep2Activity. Tags are
 * fetched only when the label row is tapped while the tag adapter is empty, and they are picked in
 * a bottom dialog. A tribe comes back from ChooseTribeActivity under request code 1. A cropped
 * cover comes back as bytes under result code 4, and is decoded, shown and saved to a file whose
 * path becomes photoPath. submit refuses to continue until the image path, name, description and
 * tag are all set.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityTagAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.config.AppPaths;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.model.ActivityTagItem;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActCreateStep1Activity extends BaseActivity {

    private TextView nextView;
    private TextView labelView;
    private View labelLayout;
    /**
     * Absolute path of the saved cover file. It is reset to null in bindListeners and set only
     * after a crop result has been saved.
     */
    private String photoPath;
    /**
     * Null means the activity is not tied to a tribe, and submit then takes the activity type from
     * the account type.
     */
    private TribeInfo selectedTribe;
    private ActivityTagItem selectedTag;
    /**
     * Set from the tribe's type or the account type when a tribe result arrives. submit overwrites
     * it again when a tribe is selected.
     */
    int activityType;
    private View labelDialogView;
    private TextView labelConfirmView;
    private ListView labelListView;
    /**
     * The list shared with labelAdapter. onClick uses the adapter's count to choose between
     * showing the dialog and fetching tags.
     */
    private ArrayList<ActivityTagItem> labelItems;
    ActivityTagAdapter labelAdapter;

    BottomDialog labelDialog;
    private Bitmap photoBitmap;
    private ImageView backIcon;
    private TextView titleView;

    View tribeLayout;
    private TextView tribeNameView, chooseTribeView;
    private ImageView iconView;
    private EditText nameEdit, descEdit;

    /**
     * Asks for one page of 10 tribes with tribeType 0. changeType is only forwarded to
     * ActCreateTribeHandler. bindListeners calls this with page 0 and changeType 3, and no
     * progress dialog is shown.
     */
    private void loadTribes(int pageNo, int changeType) {
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("userId", AppPreferences.getUserId(this));
        params.put("token", AppPreferences.getToken(this));
        params.put("universityId", AppPreferences.getUniversityId(getBaseActivity()));
        params.put("accountType", AppPreferences.getAccountType(getBaseActivity()));
        params.put("tribeType", 0);
        params.put("pageSize", 10);
        params.put("pageNo", pageNo);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getManageTribeListByIsi.ihtml", params,
                new ActCreateTribeHandler(this, changeType));
    }

    /**
     * A progress dialog is shown before the tag request, and ActCreateTagListHandler receives the
     * reply.
     */
    private void loadTags() {
        DialogUtil.showProgress(this, false,
                R.string.progress_getting);
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("token", AppPreferences.getToken(this));
        params.put("userId", AppPreferences.getUserId(this));
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityTagListByIsi.ihtml", params,
                new ActCreateTagListHandler(this));
    }

    /**
     * Builds the tag dialog once, with the first entry preselected through setSelectedPosition(0).
     * Scrollbar fading is turned off so the scrollbar stays visible. Taps on the confirm view
     * reach this activity's onClick as tv_confirm_label.
     */
    private void initLabelDialog() {
        labelDialogView = getLayoutInflater().inflate(
                R.layout.dialog_act_label, null);
        labelConfirmView = (TextView) labelDialogView
                .findViewById(R.id.tv_confirm_label);
        labelListView = (ListView) labelDialogView.findViewById(R.id.lv_label);
        labelListView.setScrollbarFadingEnabled(false);
        labelItems = new ArrayList<ActivityTagItem>();
        labelAdapter = new ActivityTagAdapter(this, labelItems);
        labelAdapter.setSelectedPosition(0);
        labelListView.setAdapter(labelAdapter);

        labelConfirmView.setOnClickListener(this);
        labelDialog = new BottomDialog(this, labelDialogView);
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String desc = descEdit.getText().toString().trim();
        // Name and description are trimmed first, so text made only of spaces counts as empty.
        if (TextUtils.isEmpty(photoPath) || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(desc) || selectedTag == null) {
            PromptUtils.showShortToast(this, R.string.please_complete_info);
        } else {
            Bundle bundle = new Bundle();
            // Example: a tribe of type 2 with id 37 gives activityType "2" and tribeId "37". With
            // no tribe, activityType is the account type and tribeId is the empty string.
            if (selectedTribe != null) {// 圈子活动
                activityType = selectedTribe.getTribeType();
                bundle.putString("activityType",
                        String.valueOf(activityType));
                bundle.putString("tribeId",
                        String.valueOf(selectedTribe.getTribeId()));
            } else {
                bundle.putString("activityType", String.valueOf(
                        AppPreferences.getAccountType(this)));
                bundle.putString("tribeId", "");
            }
            bundle.putString("activityName", name);
            bundle.putString("photo", photoPath);
            bundle.putString("activityTagId", selectedTag.getActivityTagId());
            bundle.putString("activityDescribe", desc);

            Intent i = new Intent(this, ActCreateStep2Activity.class);
            i.putExtra("bundle", bundle);
            startActivity(i);

        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_act_create_step1);

    }

    @Override
    protected void loadData() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        nameEdit = (EditText) findViewById(R.id.et_name);
        labelView = (TextView) findViewById(R.id.tv_label);
        labelLayout = findViewById(R.id.ll_add_label);
        descEdit = (EditText) findViewById(R.id.et_dsc);
        nextView = (TextView) findViewById(R.id.tv_next);
        tribeLayout = findViewById(R.id.ll_choose_tribe);
        tribeNameView = (TextView) findViewById(R.id.et_tribe);
        chooseTribeView = (TextView) findViewById(R.id.tv_choose_tribe);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView.setText(getString(R.string.act_create_act));
        initLabelDialog();
    }

    @Override
    protected void bindListeners() {
        // The tribe request starts before the fields are reset, and photoPath and selectedTribe
        // both begin as null.
        loadTribes(0, 3);
        photoPath = null;
        selectedTribe = null;
    }

    @Override
    protected void setupTopBar() {
        backIcon.setOnClickListener(this);
        labelLayout.setOnClickListener(this);
        nextView.setOnClickListener(this);
        chooseTribeView.setOnClickListener(this);
        iconView.setOnClickListener(this);
        tribeLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The request-code switch and the result-code switch run one after the other, so a result
        // code of 4 is handled whatever request started it.
        switch (requestCode) {
            case 1:// 选择圈子
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("bundle");
                    TribeInfo info = (TribeInfo) bundle.getSerializable("info");
                    // With no "info" in the bundle, selectedTribe keeps its earlier value and only
                    // activityType falls back to the account type.
                    if (info != null) {
                        selectedTribe = info;
                        tribeNameView.setText(selectedTribe.getTribeName());
                        activityType = selectedTribe.getTribeType();
                    } else {
                        activityType = AppPreferences.getAccountType(this);
                    }

                }
                break;
            default:
                break;
        }


        switch (resultCode) {
            case 4:
                // The "cutImg" bytes are decoded into a bitmap and shown before being written to
                // disk.
                byte[] bis = data.getByteArrayExtra("cutImg");
                if (bis != null) {
                    photoBitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                    iconView.setImageBitmap(photoBitmap);
                    Date date = new Date(System.currentTimeMillis());
                    // The file name is "IMG_" followed by the current date and time to the second,
                    // with no extension.
                    SimpleDateFormat df = new SimpleDateFormat(
                            "'IMG'_yyyyMMdd_HHmmss");
                    File dir = new File(AppPaths.picDir);
                    // The picture folder is created on first use, since saving into a missing
                    // directory would fail.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, df.format(date));
                    BitmapUtil.saveBitmap(photoBitmap, file);
                    // photoPath is set only after saveBitmap, so it always points at the file just
                    // written.
                    photoPath = file.getAbsolutePath();
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:// 下一步
                submit();
                break;
            case R.id.iv_icon:// 选择封面
                Intent i = new Intent(ActCreateStep1Activity.this, ChooseSinglePicActivity.class);
                // Request code 2 is not matched in onActivityResult. The cropped image is picked
                // up through result code 4 instead.
                startActivityForResult(i, 2);
                break;
            case R.id.ll_choose_tribe:// 选择圈子
                Intent i2 = new Intent(this, ChooseTribeActivity.class);
                startActivityForResult(i2, 1);
                break;
            case R.id.ll_add_label:// 选择标签
                // Once tags are loaded, later taps reopen the dialog without a new request.
                if (labelAdapter.getCount() > 0) {
                    labelDialog.show();
                } else {
                    loadTags();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_label:
                labelDialog.dismiss();
                // The dialog is dismissed even if the adapter returns no tag. In that case the
                // label text keeps its earlier value.
                selectedTag = labelAdapter.getSelectedTag();
                if (selectedTag != null) {
                    labelView.setText(selectedTag.getTagName());
                }
                break;
            default:
                break;
        }
    }
}
