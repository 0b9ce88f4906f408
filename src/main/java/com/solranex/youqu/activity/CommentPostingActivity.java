/*
 * Posts a comment with optional images while a cancel-only screen is shown. Any images are
 * compressed, Base64-encoded and uploaded one per request, each call carrying its index in the
 * path list for CommentImageUploadHandler. joinImages turns uploaded URLs into one comma-separated
 * string for the imgUrl field of the final comment request. Without images, the comment is posted
 * straight away with an empty imgUrl. Success and failure both cancel any stored request, dismiss
 * the progress dialog, show a message and finish.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.BitmapUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

/**
 * 评论发布界面
 *
 */
public class CommentPostingActivity extends BaseActivity {

	private TextView cancelText;
	
	private String activityId;
	
	ArrayList<String> imgPaths;
	
	/**
	 * Starts empty in bindListeners; joinImages can turn such a list into the imgUrl value.
	 */
	ArrayList<String> uploadedUrls;
	
	String content;
	
	private RequestHandle requestHandle;
	
	/**
	 * For example, ["a", "b"] becomes "a,b" with no trailing comma; a null or empty list gives "".
	 */
	String joinImages(ArrayList<String> urls){
		if(urls != null && urls.size() >0){
			StringBuffer sb = new StringBuffer();
			for(String s : urls){
				if(sb.length() > 0){
					sb.append(",");
				}
				sb.append(s);
			}
			return sb.toString();
		}else{
			return "";
		}
	}
	
	/**
	 * Each upload sends one image, at the given index, with plain (not encrypted) parameters to
	 * the image server's base address, tagged with moduleName activityComment. A null path list
	 * goes straight to the failure path.
	 */
	void uploadImage(int index){
		if(imgPaths != null){
			String fileName = imgPaths.get(index);
			byte[] data = BitmapUtil.toBytes(BitmapUtil.compress(fileName,this));
			String encodeBase64 = FileUtil.encodeBase64(data);
			RequestParams params = new RequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("uploadImg", encodeBase64);
			params.put("moduleName", "activityComment");
			HttpRequestHelper.post(AppPreferences.getImgServer(this) + "uploadSingleImgByIsi.ihtml", params, new CommentImageUploadHandler(this, index));
		}else{
			onPublishFail();
		}
	}
	
	void publishComment(String description, String uploaded) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("activityId", activityId);
		params.put("imgUrl", uploaded);
		params.put("content", description);
		// The handle is kept so that onPublishSuccess and onPublishFail can cancel the request.
		requestHandle = HttpRequestHelper.post("http://203.0.113.10:8080/youqu/addActivityCommentByIsi.ihtml", params, new CommentPostHandler(this));
	}
	
	final void onPublishSuccess(String msg){
		if(requestHandle != null){
			requestHandle.cancel(true);
		}
		DialogUtil.dismissProgress();
		PromptUtils.showShortText(this, msg);
		finish();
	}
	
	final void onPublishFail(){
		if(requestHandle != null){
			requestHandle.cancel(true);
		}
		DialogUtil.dismissProgress();
		PromptUtils.showShortToast(this, R.string.comment_publish_fail);
		finish();
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_comment_posting);
	}

	@Override
	protected void loadData() {
		cancelText = (TextView) findViewById(R.id.tv_cancel);
	}

	@Override
	protected void bindListeners() {
		uploadedUrls = new ArrayList<String>();
		Intent intent =getIntent();
		activityId = intent.getStringExtra("activityId");
		content = intent.getStringExtra("content");
		imgPaths = intent.getStringArrayListExtra("imgPath");
		// A missing text becomes a single space, so the content parameter is never null.
		if(content == null){
			content = " ";
		}
		// Images are uploaded first, starting at index 0; without any, the comment goes out at
		// once with an empty image list.
		if(imgPaths != null && imgPaths.size()>0){
			uploadImage(0);
		}else{
			publishComment(content,"");
		}
			
		
	}

	@Override
	protected void setupTopBar() {
		cancelText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.tv_cancel:
			// Cancel goes through the same path as a failed post: the request is cancelled, the
			// failure toast shows and the screen closes.
			onPublishFail();
			break;
		}
	}
	
	/**
	 * The cancel text is the way out for the user, and it cancels the pending request through
	 * onPublishFail.
	 */
	@Override
	public void onBackPressed(){
		// back is ignored while the comment is being posted
	}

	
}
