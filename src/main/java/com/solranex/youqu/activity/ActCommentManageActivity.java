/*
 * Lets the user select comments on an activity and delete them in a single request. The comment
 * list arrives as a serialized VO in the "data" extra. The same item list backs the adapter, so
 * each item's checked flag is the selection state shared by the rows and this class. Item taps are
 * handled by ActCommentManageItemClickListener, and the select-all button flips every flag. On
 * delete, the checked ids are joined with commas and posted, and ActCommentDeleteHandler receives
 * the reply.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityCommentAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.ActivityCommentItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.GetActivityCommentListVO;

import java.util.ArrayList;

public class ActCommentManageActivity extends BaseActivity {

    private ImageView backIcon;
    private TextView titleView;
    private ListView listView;
    private ImageView settingView;
    private ImageView deleteView, checkAllView, cancelView;
    /**
     * This is the same list object handed to the adapter, so setChecked on an item changes the
     * state the adapter holds.
     */
    ArrayList<ActivityCommentItem> commentItems;
    ActivityCommentAdapter adapter;
    /**
     * Records whether every item is checked. toggleAll inverts it, and toggleItem recomputes or
     * clears it.
     */
    private boolean allChecked = false;
    ArrayList<ActivityCommentItem> selectedItems = new ArrayList<ActivityCommentItem>();

    /**
     * v is a row view that contains the checkbox cb, and position indexes commentItems. Checking
     * an item rescans the list, and allChecked ends true only if no item is unchecked. For
     * example, with 3 items of which 2 are already checked, checking the third sets it to true.
     * Unchecking any item always clears allChecked.
     */
    void toggleItem(View v, int position) {
        ActivityCommentItem item = commentItems.get(position);
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb);
        if (!item.isChecked()) {// 选中状态
            checkBox.setChecked(true);
            item.setChecked(true);

            // The loop stops at the first unchecked item, which leaves allChecked false.
            for (int i = 0; i < commentItems.size(); i++) {
                if (commentItems.get(i).isChecked()) {
                    allChecked = true;
                    continue;
                } else {
                    allChecked = false;
                    break;
                }
            }

        } else {// 未选中状态
            allChecked = false;
            checkBox.setChecked(false);
            item.setChecked(false);

        }
    }
    /**
     * A reused buffer that collectSelected rebuilds before every delete.
     */
    private StringBuilder selectedIds = new StringBuilder();

    /**
     * Sends whatever selectedIds currently holds, so collectSelected must run first, as the delete
     * branch of onClick does.
     */
    private void deleteComments() {
        EncryptedRequestParams requestParams = new EncryptedRequestParams();
        requestParams.put("activityCommentIds", selectedIds.toString());
        requestParams.put("token", AppPreferences.getToken(this));
        requestParams.put("userId", AppPreferences.getUserId(this));
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/deleteActivityCommentByIsi.ihtml",
                requestParams, new ActCommentDeleteHandler(this));
    }

    /**
     * Inverts allChecked and applies the new value to every item. For example, with 2 of 3 items
     * checked, allChecked is false, so one tap checks all 3. Checkboxes are found by a tag equal
     * to the comment id. A null result means no view has that tag, and then only the item flag is
     * set.
     */
    private void toggleAll() {
        this.allChecked = !this.allChecked;

        for (int i = 0; i < commentItems.size(); i++) {
            commentItems.get(i).setChecked(allChecked);
            CheckBox checkBox = (CheckBox) listView.findViewWithTag(commentItems.get(i).getActivityCommentId());
            if (checkBox != null) {
                checkBox.setChecked(allChecked);
            }
        }
    }

    private void collectSelected() {// 收集选中的评论的ids
        // Both collections are cleared first so that ids from an earlier tap are not sent again.
        selectedIds.delete(0, selectedIds.length());
        selectedItems.clear();

        for (int i = 0; i < commentItems.size(); i++) {
            if (commentItems.get(i).isChecked()) {
                selectedItems.add(commentItems.get(i));

                // The first id is appended on its own and later ids get a leading comma. Checked
                // ids 12 and 15 therefore give "12,15".
                if (selectedIds.length() == 0) {
                    selectedIds.append(commentItems.get(i).getActivityCommentId());
                } else {
                    selectedIds
                            .append("," + commentItems.get(i).getActivityCommentId());
                }
            }
        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_act_comment_manage);
    }

    @Override
    protected void loadData() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        listView = (ListView) findViewById(R.id.lv_comment);
        settingView = (ImageView) findViewById(R.id.tv_set);
        deleteView = (ImageView) findViewById(R.id.tv_dialog_private_letter_delete);
        checkAllView = (ImageView) findViewById(R.id.tv_dialog_private_letter_all_check);
        cancelView = (ImageView) findViewById(R.id.tv_dialog_private_letter_cancel);
        titleView.setText(getString(R.string.act_detail_comment));
    }

    @Override
    protected void bindListeners() {
        // Hides both the settings and the back icon, so the cancel button is the only visible way
        // out in this class.
        settingView.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
        GetActivityCommentListVO vo = (GetActivityCommentListVO) getIntent()
                .getSerializableExtra("data");
        // Without a VO, an empty list is used, so delete finds nothing selected and shows the
        // empty-selection toast.
        if (vo != null) {
            commentItems = vo.getActivityCommentArray();
            adapter = new ActivityCommentAdapter(this, commentItems);
            // The VO's systemTime is handed to the adapter as its reference time.
            adapter.setReferenceTime(vo.getSystemTime());
        } else {
            commentItems = new ArrayList<ActivityCommentItem>();
            adapter = new ActivityCommentAdapter(this);
        }
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupTopBar() {
        backIcon.setOnClickListener(this);
        settingView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        checkAllView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        listView.setOnItemClickListener(new ActCommentManageItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_private_letter_all_check:
                toggleAll();
                break;
            case R.id.tv_dialog_private_letter_cancel:
                finish();
                break;
            case R.id.tv_dialog_private_letter_delete:
                collectSelected();
                // An empty selection gives a toast instead of a delete request.
                if (selectedIds.length() > 0) {// 删除选中的评论
                    deleteComments();
                } else {
                    PromptUtils.showShortToast(this, R.string.comment_del_null);
                }
                break;
            default:
                break;
        }
    }

}
