/*
 * Test screen with three buttons. The first opens ChooseMutipleActivity for a result. The second
 * re-encodes the image at imagePath and writes it under a "youqu" folder on external storage. The
 * third gets a click listener but has no case of its own in onClick. loadData finds the views and
 * setupTopBar attaches the listeners.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgTestActivity extends BaseActivity {
    private Button chooseButton;
    private Button saveButton;
    private Button testButton;
    private ImageView showImageView;

    /**
     * Path of the source image. Saving is skipped while it is null or empty.
     */
    private String imagePath;

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_imgtest);
    }

    @Override
    protected void loadData() {
        chooseButton = (Button) findViewById(R.id.button1);
        saveButton = (Button) findViewById(R.id.button2);
        testButton = (Button) findViewById(R.id.button3);
        showImageView = (ImageView) findViewById(R.id.iv_show);
    }

    @Override
    protected void bindListeners() {}

    @Override
    protected void setupTopBar() {
        chooseButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        testButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                Intent intent = new Intent(ImgTestActivity.this, ChooseMutipleActivity.class);
                intent.putExtra("", "");
                // Request code 3 identifies this launch when its result comes back.
                startActivityForResult(intent, 3);

                break;
            case R.id.button2:
                if (!TextUtils.isEmpty(imagePath)) {
                    // The bitmap is loaded and turned into bytes before any file is opened, so the
                    // write itself is a single buffered call.
                    byte[] datas = BitmapUtil.toByteArray(BitmapUtil.loadBitmap(imagePath, ImgTestActivity.this));
                    BufferedOutputStream bos = null;
                    try {
                        File source = new File(imagePath);
                        // The target is the external storage root, then "youqu", then the name
                        // FileUtil.getFileNameWithoutExtension returns for the source, with ".jpg"
                        // added.
                        File target = new File(Environment.getExternalStorageDirectory(), "youqu" + File.separator + FileUtil.getFileNameWithoutExtension(source) + ".jpg");// 存储在sd卡的路径
                        // Creates the "youqu" folder when it is missing. Without it, the
                        // FileOutputStream would throw FileNotFoundException.
                        target.getParentFile().mkdirs();
                        FileOutputStream fos = new FileOutputStream(target);
                        bos = new BufferedOutputStream(fos);
                        bos.write(datas);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing the buffered stream flushes the bytes and closes the file stream
                        // under it. bos stays null when opening the file failed, and then there is
                        // nothing to close.
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

}
