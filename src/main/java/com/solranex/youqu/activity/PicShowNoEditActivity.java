/*
 * Pages through a list of image URLs passed in the "images" extra, starting at the "index" extra,
 * with a "current/total" label and the delete button hidden. The caller must supply "images",
 * because the adapter is built on that list and its size feeds the label.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ImageShowPagerAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.ImageShowViewPager;

import java.util.ArrayList;

public class PicShowNoEditActivity extends BaseActivity {

    private ImageShowViewPager imagePager;

    private ImageShowPagerAdapter adapter;

    private TextView deleteView;

    TextView pageNumberView;

    int currentIndex;

    ArrayList<String> images;

    private void initAdapter() {
        adapter = new ImageShowPagerAdapter(getApplicationContext(), images);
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
        // Hidden, so the delete branch in onClick is not offered from this screen's layout.
        deleteView.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {

        int index = getIntent().getIntExtra("index", 0);
        // The list is read before initAdapter because the adapter is constructed with it.
        images = getIntent().getStringArrayListExtra("images");
        initAdapter();
        imagePager.setCurrentItem(index);
        pageNumberView.setText((index + 1) + "/" + images.size());
        // Page changes are reported to a PicShowNoEditPageListener built with this activity;
        // currentIndex is not assigned in this class.
        imagePager.setOnPageChangeListener(new PicShowNoEditPageListener(this));
    }

    @Override
    protected void setupTopBar() {
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_del:
                ImageShowPagerAdapter adapter = (ImageShowPagerAdapter) imagePager
                        .getAdapter();
                // Removes by position from the adapter's imageUrls and closes the screen when the
                // list becomes empty.
                adapter.imageUrls.remove(currentIndex);
                adapter.notifyDataSetChanged();
                if (adapter.imageUrls.size() > 0) {
                    pageNumberView.setText((currentIndex + 1) + "/"
                            + adapter.imageUrls.size());
                } else {
                    finish();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
