package com.solranex.youqu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solranex.youqu.config.AppPaths;

/**
 * The three init hooks run in order, each time the view is created.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, AppPaths {

	protected View rootView = null;
	protected Context context;
	
	protected abstract void initViews(  );
	protected abstract void initData();
	protected abstract void initListeners();
	
	/**
	 * initViews must assign rootView. Otherwise this returns null.
	 */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initViews();
		initData();
		initListeners();
		return rootView;
	}
	
	@Override
	public void b(boolean isVisibleToUser) {
		super.b(isVisibleToUser);
		// When not visible to the user, g()'s view is set to GONE. Nothing happens while g() is
		// null.
		if( g() != null ) {
			g().setVisibility( isVisibleToUser ? View.VISIBLE : View.GONE );
		}
	}
	
	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		// context stays null until this has run.
		context = b();
	}
	
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
	}
	
	@Override
	public void i() {
		super.i();
	}
	
	@Override
	public void j() {
		super.j();
	}

}
