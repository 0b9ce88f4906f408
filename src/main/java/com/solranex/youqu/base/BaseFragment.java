/*
 * Base for fragments. onCreateView runs initViews, initData and initListeners in that order and
 * returns rootView, so a subclass's initViews must set rootView or the fragment has no view. The
 * context field holds the hosting activity from onCreate onward. setUserVisibleHint shows or hides
 * the root view.
 */
package com.solranex.youqu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solranex.youqu.config.AppPaths;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, AppPaths {

	protected View rootView = null;
	protected Context context;
	
	protected abstract void initViews(  );
	protected abstract void initData();
	protected abstract void initListeners();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initViews();
		initData();
		initListeners();
		return rootView;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When not visible to the user, getView()'s view is set to GONE. Nothing happens while getView() is
		// null.
		if( getView() != null ) {
			getView().setVisibility( isVisibleToUser ? View.VISIBLE : View.GONE );
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate, so context is null in anything that runs earlier.
		context = getActivity();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

}
