package com.solranex.youqu.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的侧边菜单。
 * attachActivity moves the activity's content into this layout, which takes its place in the
 * window; the menu lies under the content. Opening the menu shrinks the content to scaleValue and
 * slides it aside (right for the left menu, direction 0; left for direction 1). A horizontal swipe
 * opens or closes it unless that direction is disabled or the swipe starts on an ignored view; a
 * touch on the shrunk content closes it. The activity hands every touch in through
 * dispatchTouchEvent.
 */
public class SlidingMenuLayout extends FrameLayout {
	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;
	private static final int ANIM_DURATION = 250;
	// Part of the width the content moves aside.
	private static final float SLIDE_RATIO = 0.6f;

	private View contentView;
	private View menuView;
	private int menuDirection = DIRECTION_LEFT;
	private float scaleValue = 0.75f;
	private boolean menuOpen;
	private final List<Integer> disabledDirections = new ArrayList<Integer>();
	private final List<View> ignoredViews = new ArrayList<View>();

	private final int touchSlop;
	private float downX, downY;
	// 0 undecided, 1 gesture goes to the children, 2 gesture handled here
	private int touchState;

	public SlidingMenuLayout(Activity activity) {
		super(activity);
		touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
	}

	public void attachActivity(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		contentView = decorView.getChildAt(0);
		decorView.removeViewAt(0);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		decorView.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenuView(View view, int direction) {
		if (menuView != null) {
			removeView(menuView);
		}
		menuView = view;
		menuDirection = direction;
		menuView.setVisibility(View.GONE);
		addView(menuView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}

	public void setSwipeDirectionDisable(int direction) {
		disabledDirections.add(direction);
	}

	/**
	 * A swipe that starts on this view (e.g. a banner pager) stays with it.
	 */
	public void addIgnoreView(View view) {
		ignoredViews.add(view);
	}

	public void showMenu(int direction) {
		if (menuView == null || direction != menuDirection)
			return;
		menuOpen = true;
		menuView.setVisibility(View.VISIBLE);
		float slide = getWidth() * SLIDE_RATIO * (direction == DIRECTION_LEFT ? 1 : -1);
		contentView.animate().scaleX(scaleValue).scaleY(scaleValue).translationX(slide)
				.setDuration(ANIM_DURATION).start();
	}

	private void closeMenu() {
		menuOpen = false;
		contentView.animate().scaleX(1.0f).scaleY(1.0f).translationX(0).setDuration(ANIM_DURATION)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						if (!menuOpen) {
							menuView.setVisibility(View.GONE);
						}
					}
				}).start();
	}

	private boolean isOnIgnoredView(MotionEvent ev) {
		Rect rect = new Rect();
		for (View view : ignoredViews) {
			if (view.isShown() && view.getGlobalVisibleRect(rect)
					&& rect.contains((int) ev.getRawX(), (int) ev.getRawY()))
				return true;
		}
		return false;
	}

	private boolean isOnContent(MotionEvent ev) {
		float left = contentView.getLeft() + contentView.getTranslationX()
				+ contentView.getWidth() * (1 - contentView.getScaleX()) / 2;
		return ev.getX() >= left && ev.getX() <= left + contentView.getWidth() * contentView.getScaleX();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (contentView == null || menuView == null)
			return super.dispatchTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			if (menuOpen && isOnContent(ev)) {
				touchState = 2;
				closeMenu();
				return true;
			}
			touchState = isOnIgnoredView(ev) ? 1 : 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState == 2)
				return true;
			float dx = ev.getX() - downX;
			if (touchState == 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				// Swiping toward the menu's side closes it; swiping away from it opens it.
				int swipeDirection = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
				if (menuOpen && swipeDirection != menuDirection) {
					closeMenu();
				} else if (!menuOpen && swipeDirection == menuDirection
						&& !disabledDirections.contains(swipeDirection)) {
					showMenu(menuDirection);
				} else {
					touchState = 1;
					break;
				}
				touchState = 2;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		default:
			if (touchState == 2)
				return true;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
