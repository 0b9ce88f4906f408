/*
 * Second registration step: the user picks a university from a server-loaded list and an entry
 * year, then goes on to RegisterStep3Activity. Both choices use bottom dialogs that are built once
 * and reused. The university list is requested only when the chooser is tapped while its adapter
 * is empty, and the reply goes to a UniversityListHandler built with this activity. Confirming the
 * university dialog copies the adapter's selection into selectedUniversity. goNext then adds
 * universityId, universityName and schoolYear to the bundle passed from step 1.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.SingleTextAdapter;
import com.solranex.youqu.adapter.UniversityAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.model.UniversityItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

/**
 * 注册 Step 2, 院校选择界面
 *
 */
public class RegisterStep2Activity extends BaseActivity {

    /**
     * 选择大学视图
     */
    private View universityView;

    /**
     * 大学列表
     */
    private ListView universityList;

    /**
     * 顶部标题
     */
    private TextView titleView;

    /**
     * 返回按钮
     */
    private ImageView backView;

    /**
     * 下一步按钮
     */
    private TextView nextView;

    /**
     * 选择大学视图
     */
    private LinearLayout universityLayout;

    /**
     * 就读学校edit
     */
    private EditText universityEdit;

    /**
     * 选择大学确认view
     */
    private TextView confirmView;

    /**
     * 选择大学适配器
     */
    UniversityAdapter universityAdapter;

    //选择入学年份界面

    /**
     * 就读时间
     */
    EditText schoolYearEdit;

    /**
     * 就读时间布局
     */
    private LinearLayout schoolYearLayout;

    /**
     * Entry years as strings, newest first; filled once in initSchoolYearDialog.
     */
    ArrayList<String> schoolYears;

    private ListView schoolYearList;

    BottomDialog universityDialog, schoolYearDialog;

    /**
     * Null until a choice is confirmed, and the only value goNext insists on.
     */
    private UniversityItem selectedUniversity;

    private String schoolYear;

    private Bundle bundle;

    private void goNext() {
        // The year is not validated, so an empty string is passed on when none was chosen.
        schoolYear = schoolYearEdit.getText().toString().trim();
        if (selectedUniversity != null) {
            Intent intent = new Intent(this, RegisterStep3Activity.class);
            // The caller must supply the "bundle" extra, as it is written to here and forwarded.
            bundle.putString("universityId",
                    selectedUniversity.getUniversityId());
            bundle.putString("universityName",
                    selectedUniversity.getUniversityName());
            bundle.putString("schoolYear", schoolYear);
            Log.i("register", "注册2————" + schoolYear);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } else {
            PromptUtils.showShortToast(this, R.string.register_step2_error_university);
        }
    }

    /**
     * 初始化入学年份dialog
     */
    private void initSchoolYearDialog() {
        View view = getLayoutInflater().inflate(
                R.layout.bottom_dialog_school_time, null);
        schoolYearList = (ListView) view.findViewById(R.id.lv_school_time);
        schoolYearDialog = new BottomDialog(this, view);
        schoolYears = new ArrayList<String>();
        // The current year comes from formatting the current time with "yyyy". For a current year
        // Y the list runs from Y down to Y - 19, twenty entries in all.
        int currentYear = Integer.parseInt(TimeFormat.formatDate(System.currentTimeMillis(), "yyyy"));
        for (int i = 0; i < 20; i++) {
            schoolYears.add(String.valueOf(currentYear - i));
        }
        SingleTextAdapter schoolYearAdapter = new SingleTextAdapter(
                this, schoolYears);
        schoolYearList.setAdapter(schoolYearAdapter);
        // Year taps are handled by a DropdownItemClickListener built with this activity.
        schoolYearList.setOnItemClickListener(new DropdownItemClickListener(this));
    }

    private void loadUniversities() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            PromptUtils.showShortToast(this, R.string.net_connect_error);
        } else {
            DialogUtil.showProgress(this, false, R.string.progress_getting);
            // Uses the helper's getWithCache variant with no request parameters.
            HttpRequestHelper.getWithCache("http://203.0.113.10:8080/youqu/getUniversityListByIsi.ihtml",
                    new UniversityListHandler(this));
        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_register_step2);
    }

    @Override
    protected void loadData() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(R.id.iv_back);
        nextView = (TextView) findViewById(R.id.tv_next);
        universityEdit = (EditText) findViewById(R.id.et_university);
        universityLayout = (LinearLayout) findViewById(R.id.tv_choose_layout);
        schoolYearLayout = (LinearLayout) findViewById(R.id.tv_school_year_layout);
        schoolYearEdit = (EditText) findViewById(R.id.et_account_info_school_year);

        universityView = getLayoutInflater().inflate(
                R.layout.dialog_university_choose, null);
        universityList = (ListView) universityView
                .findViewById(R.id.lv_university);
        confirmView = (TextView) universityView
                .findViewById(R.id.tv_confirm_university);
        // The adapter starts with null data. The chooser branch in onClick uses its count to
        // decide between showing the dialog and loading.
        universityAdapter = new UniversityAdapter(this, null);
        universityList.setAdapter(universityAdapter);
        universityDialog = new BottomDialog(this, universityView);

        titleView.setText("院校选择");
    }

    @Override
    protected void bindListeners() {
        selectedUniversity = null;
        initSchoolYearDialog();
        bundle = getIntent().getBundleExtra("bundle");
    }

    @Override
    protected void setupTopBar() {
        backView.setOnClickListener(this);
        universityLayout.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        schoolYearLayout.setOnClickListener(this);
        nextView.setOnClickListener(this);
        schoolYearEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                goNext();
                break;
            case R.id.tv_choose_layout:
                // When the adapter is empty this branch only starts the request; the dialog is
                // shown here only once items exist.
                if (universityAdapter.getCount() > 0) {
                    universityDialog.showDialog();
                } else {
                    loadUniversities();
                }
                break;
            case R.id.tv_confirm_university:

                // The dialog closes before the selection is read. With no selection, both the
                // field and selectedUniversity are cleared, so goNext rejects it.
                universityDialog.dismiss();
                selectedUniversity = universityAdapter.getSelectedUniversity();
                if (selectedUniversity != null) {
                    universityEdit.setText(selectedUniversity.getUniversityName());
                } else {
                    universityEdit.setText("");
                }
                break;
            // The year field and its row both open the same dialog.
            case R.id.et_account_info_school_year:
            case R.id.tv_school_year_layout:

                schoolYearDialog.showDialog();
                break;

            default:
                break;
        }
    }
}
