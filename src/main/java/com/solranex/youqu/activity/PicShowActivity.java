/*
 * Pages full-screen through the image paths in AppState.pendingPaths, starting at the "index"
 * extra and showing a "current/total" label. Deleting takes two steps: tv_del opens a reusable
 * bottom dialog, and that dialog's delete button removes the entry at currentIndex from the
 * adapter's imagePaths. The pager is then refreshed, and the screen closes once no images remain.
 * currentIndex is not assigned in this class; page changes go to a PicShowPageListener built with
 * this activity.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ImagePagerAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.coustem.ImageShowViewPager;
import com.solranex.youqu.config.AppState;

public class PicShowActivity extends BaseActivity {

    private ImageShowViewPager imagePager;

    private ImagePagerAdapter adapter;

    private TextView deleteView;

    TextView pageNumberView;

    int currentIndex;

    private View bottomDeleteView, bottomCancelView;

    private BottomDialog bottomDialog;

    private void initAdapter() {
        adapter = new ImagePagerAdapter(getApplicationContext(),
                AppState.pendingPaths);
        imagePager.setAdapter(adapter);
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_chooseimg_show);
    }

    @Override
    protected void loadData() {
        imagePager = (ImageShowViewPager) findViewById(R.id.image_pager);
        pageNumberView = (TextView) findViewById(R.id.page_number);
        deleteView = (TextView) findViewById(R.id.tv_del);
        // The bottom dialog's layout is inflated separately, so its two buttons are looked up on
        // that view rather than on the activity. The dialog is built once and reused.
        View view = View.inflate(this, R.layout.bottom_dialog_pic_show, null);
        bottomDeleteView = view.findViewById(R.id.tv_bottom_del);
        bottomCancelView = view.findViewById(R.id.tv_bottom_cancel);
        bottomDialog = new BottomDialog(this, view);
        imagePager.setOnPageChangeListener(new PicShowPageListener(this));
    }

    @Override
    protected void bindListeners() {
        initAdapter();
        // For index 2 with five paths the label reads "3/5".
        int index = getIntent().getIntExtra("index", 0);
        imagePager.setCurrentItem(index);
        pageNumberView.setText((index + 1) + "/"
                + AppState.pendingPaths.size());
    }

    @Override
    protected void setupTopBar() {
        deleteView.setOnClickListener(this);
        bottomDeleteView.setOnClickListener(this);
        bottomCancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_del:
                bottomDialog.showDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bottom_del:
                bottomDialog.dismiss();
                ImagePagerAdapter adapter = (ImagePagerAdapter) imagePager
                        .getAdapter();
                // Removal is by position, so currentIndex must point at the page on screen. For
                // example, deleting at index 1 of three images leaves two and shows "2/2".
                adapter.imagePaths.remove(currentIndex);
                adapter.notifyDataSetChanged();
                if (adapter.imagePaths.size() > 0) {
                    pageNumberView.setText((currentIndex + 1) + "/"
                            + adapter.imagePaths.size());
                } else {
                    // With the last image gone there is nothing left to page through, so the
                    // screen closes.
                    finish();
                }
                break;
            case R.id.tv_bottom_cancel:
                bottomDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
