/*
 * Uploads a comment's images one at a time in a chain. Each instance handles the reply for the
 * image at imageIndex and stores the returned URL in uploadedUrls. It then either starts the next
 * upload or, after the last image, publishes the comment with all URLs joined. An empty reply, a
 * null parse result, an empty URL or a network failure calls onPublishFail.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.vo.UploadSingleImgVO;

import org.apache.http.Header;

class CommentImageUploadHandler extends TextResponseHandler {
    final CommentPostingActivity activity;
    /**
     * Zero-based position in activity.imgPaths of the image this reply belongs to.
     */
    private final int imageIndex;

    CommentImageUploadHandler(CommentPostingActivity commentpostingactivity, int i) {
        super();
        activity = commentpostingactivity;
        imageIndex = i;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
        activity.onPublishFail();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s) {
        if (!TextUtils.isEmpty(s)) {
            UploadSingleImgVO uploadsingleimgvo = JSON.parseObject(s, UploadSingleImgVO.class);
            if (uploadsingleimgvo != null) {
                // Error code 0 continues the chain. Code 110 ends it with no callback. Any other
                // code ends it through onPublishSuccess with the server's error tip.
                if (uploadsingleimgvo.getErrorCode() == 0) {
                    String s1 = uploadsingleimgvo.getImgUrl();
                    if (!TextUtils.isEmpty(s1)) {
                        // URLs are appended in upload order. With 3 paths, index 0 starts upload 1
                        // and index 1 starts upload 2; index 2 equals size minus 1 and publishes.
                        activity.uploadedUrls.add(s1);
                        // 还有图片未上传时继续上传下一张，否则提交评论
                        if (imageIndex < activity.imgPaths.size() - 1)
                            activity.uploadImage(imageIndex + 1);
                        else
                            activity.publishComment(activity.content, activity.joinImages(activity.uploadedUrls));
                    } else {
                        activity.onPublishFail();
                    }
                } else if (uploadsingleimgvo.getErrorCode() != 110)
                    activity.onPublishSuccess(uploadsingleimgvo.getErrorTip());
            } else {
                activity.onPublishFail();
            }
        } else {
            activity.onPublishFail();
        }
    }
}
