/*
 * Lays an adapter's items out from left to right in one row and scrolls them by drag or fling. A
 * new adapter or a data change sets dataChanged, and the next measure or layout then rebuilds one
 * view per item. onLayout places those views shifted left by scrollPosition, which scrollTo keeps
 * between 0 and maxScroll. Every touch goes to the children first and then to a gesture detector
 * that drives scrolling and item clicks.
 */
package com.solranex.youqu.coustem;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向排列的列表：所有项从左到右排成一行，可左右拖动、滑动，点击某一项回调 OnItemClickListener。
 * The lists it shows are short (a person's tribes and activities), so every item has a view.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Set by setAdapter and by the data observer; fillViews clears it after rebuilding the views.
	 */
	private boolean dataChanged;
	/**
	 * Pixels the row is shifted left, from 0 up to maxScroll.
	 */
	private int scrollPosition;
	/**
	 * Width of all items plus padding beyond the view's width, computed in onLayout. It is 0 when
	 * everything fits.
	 */
	private int maxScroll;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	/**
	 * Only flags the change and asks for layout; the views are rebuilt during the next measure
	 * pass.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			dataChanged = true;
			requestLayout();
		}
	};

	/**
	 * Applies the scroller's current position and posts itself again until the fling ends. A new
	 * finger-down calls forceFinished, which stops this loop.
	 */
	private final Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX());
				post(this);
			}
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Stops a scrolling parent from taking over the horizontal drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is the old x minus the new x, so a finger moving left raises
				// scrollPosition and reveals items further right.
				scrollTo(scrollPosition + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because scrollPosition grows as the content moves left.
				// The fling is bounded to the range 0 to maxScroll.
				scroller.fling(scrollPosition, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
				post(flingRunnable);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Child i is adapter position i, because fillViews adds exactly one child per
				// item, in order.
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Moves the observer from the old adapter to the new one, so only the current data
		// triggers rebuilds.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// A new adapter starts scrolled to the left end.
		scrollPosition = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// No selection is kept, so there is no selected view and setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void scrollTo(int x) {
		// Clamps against the maxScroll from the last layout. For example, with maxScroll 300, x =
		// 350 gives 300 and x = -20 gives 0.
		scrollPosition = Math.max(0, Math.min(maxScroll, x));
		requestLayout();
	}

	/**
	 * Rebuilds the item views after the adapter or its data changed.
	 */
	private void fillViews() {
		if (!dataChanged)
			return;
		dataChanged = false;
		// Every item view is created anew, because getView is passed a null convertView.
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Items without layout params get wrap-content width and full height.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		fillViews();
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Children may be as tall as the offered height minus the vertical padding; with no limit,
		// they pick their own height.
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// The width is unconstrained, so each item takes its own width, or params.width when
			// that is a fixed size. A fixed params.height is used exactly.
			child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
					params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// EXACTLY keeps the given height. Otherwise the height is the tallest item plus padding,
		// capped by an AT_MOST size; items 80 high with padding 10 + 10 under AT_MOST 200 give
		// 100.
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: Math.min(maxHeight + getPaddingTop() + getPaddingBottom(),
						heightMode == MeasureSpec.AT_MOST ? heightSize : Integer.MAX_VALUE);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Handles a data change that arrives after measuring: the views are rebuilt and measured
		// at the current size before they are placed.
		if (dataChanged) {
			fillViews();
			measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
		}
		int total = getPaddingLeft() + getPaddingRight();
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// For example, three items 150 wide with no padding in a 320-wide view give a total of 450
		// and a maxScroll of 130.
		maxScroll = Math.max(0, total - (right - left));
		// Keeps the position valid when the data shrinks.
		scrollPosition = Math.min(scrollPosition, maxScroll);
		int x = getPaddingLeft() - scrollPosition;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first, and then the detector sees it as well. Returning true
		// keeps every event of the gesture coming here, even when no child handles the down event.
		super.dispatchTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		return true;
	}
}
