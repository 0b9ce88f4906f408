/*
 * Adapts AsyncHttpResponseHandler to String callbacks without the decoding, error-code check or
 * caching that CachedResponseHandler adds.
 */
package com.solranex.youqu.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.util.PromptUtils;

import org.apache.http.Header;

public abstract class TextResponseHandler extends AsyncHttpResponseHandler {
	
    public abstract void onFailure(int statusCode, Header[] headers,  Object responseBody, Throwable error);
    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBytes) {
		// The bytes are decoded with the platform default charset.
		onSuccess(statusCode, headers, new String(responseBytes));
	}

    @Override
    public void onFailure(int statusCode, Header [] headers, byte[] responseBytes, Throwable error) {
    	// Every failure shows the server-error prompt first, and a null body reaches the subclass
    	// as an empty string.
    	PromptUtils.showServerError(MyApplication.getInstance());
    	if (responseBytes != null) {
    		onFailure(statusCode, headers, new String(responseBytes), error);
		} else {
			onFailure(statusCode, headers, "", error);
		}
    }
}
