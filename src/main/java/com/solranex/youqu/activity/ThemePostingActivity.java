/*
 * Uploads a theme's images and then publishes the theme, using the ThemePostingVO handed over by
 * the compose screen. With photos present, upload starts at index 0 and
 * ThemePostingImageUploadHandler receives that index and the full path list; without photos the
 * theme is published at once. publishTheme joins the collected uploadedUrls into the themePhotos
 * field. request always holds the most recently started call, so cancelling aborts whichever one
 * is in flight. The back key is ignored; the cancel button is the only way out of this screen.
 */
package com.solranex.youqu.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.model.ThemePostingVO;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.FileUtil;

import java.util.ArrayList;

public class ThemePostingActivity extends BaseActivity {


    private ThemePostingVO postData;
    private TextView cancelButton5;
    String themeName;
    String themeContent;
    private ArrayList<String> photos;

    /**
     * Overwritten by each new upload or publish call, so it refers only to the latest request.
     */
    private com.loopj.android.http.RequestHandle request;


    @Override
    public void onBackPressed() {

    }

    void publishTheme(String title, String content) {

        // Joins the URLs with commas, for example ["a", "b"] gives "a,b"; with no URLs themePhotos
        // is sent as an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            if (i == 0) {
                builder.append(uploadedUrls.get(i));
            } else {
                builder.append("," + uploadedUrls.get(i));
            }
        }

        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("themePhotos", builder.toString());
        params.put("tribeId", postData.getTribeID());
        params.put("themeName", title);
        params.put("themeContent", content);
        params.put("userId", AppPreferences.getUserId(MyApplication.getInstance()));
        params.put("token", AppPreferences.getToken(MyApplication.getInstance()));

        request = HttpRequestHelper.post(
                "http://203.0.113.10:8080/youqu/addTribeThemeByIsi.ihtml", params,
                new ThemePostingPublishHandler(this));
    }

    // 图片加载相关 标签
    ArrayList<String> uploadedUrls = new ArrayList<String>();

    void uploadPhoto(ArrayList<String> paths, int index) {
        // Compresses the image at the given index, turns it into bytes and Base64-encodes them, so
        // index must be within paths.
        Bitmap bitmap = BitmapUtil.compressImage(paths.get(index), this);
        String photoData = FileUtil.encodeBase64(BitmapUtil.toBytes(bitmap));
        // The upload uses plain RequestParams, unlike the publish request, and goes to the image
        // server base URL stored in preferences.
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("moduleName", "theme");
        params.put("uploadImg", photoData);
        params.put("userId", AppPreferences.getUserId(this));
        params.put("token", AppPreferences.getToken(this));
        String serverBaseUrl = AppPreferences.getImgServer(this);
        request =
                HttpRequestHelper.post(serverBaseUrl + "uploadSingleImgByIsi.ihtml", params,
                        new ThemePostingImageUploadHandler(this, index, paths));
    }

    // 取消上传，结束当前界面
    private void cancelPublish() {
        // cancel(true) may interrupt a request already running; request is null if nothing has
        // been started.
        if (request != null)
            request.cancel(true);
        this.finish();

    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_theme_posting);
    }

    @Override
    protected void loadData() {
        cancelButton5 = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    protected void bindListeners() {

        postData = (ThemePostingVO) getIntent().getSerializableExtra("data");
        photos = postData.getPhotos();
        themeContent = postData.getThemeContent();
        themeName = postData.getThemeName();

        // A null or empty photo list skips uploading entirely.
        if (photos != null && photos.size() > 0) {
            uploadPhoto(photos, 0);
        } else {
            // 无需上传图片，直接发布主题
            publishTheme(themeName, themeContent);
        }
    }

    @Override
    protected void setupTopBar() {
        cancelButton5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancelPublish();
                break;
        }
    }
}
