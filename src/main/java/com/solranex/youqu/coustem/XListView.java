/*
 * Adds pull-to-refresh and load-more to a ListView, using a header row whose visible height
 * follows a downward drag at the top and a footer row whose bottom margin follows an upward drag
 * at the end. onTouchEvent turns drags into size changes and, on release, decides whether to start
 * a refresh or a load. A Scroller then settles the row back, stepped each frame by computeScroll.
 * The view listens to its own scrolling to track totalItemCount and forwards each callback to the
 * caller's listener. The caller ends each operation with stopRefresh or stopLoadMore, which clear
 * the busy flags that block repeated triggers.
 */
package com.solranex.youqu.coustem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.solranex.youqu.R;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * Pulling the header past its own height and releasing calls onRefresh; pulling the footer up by
 * more than PULL_LOAD_MORE_DELTA, clicking it, or scrolling to the end calls onLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Finger travel is divided by this, so a 90 px drag changes the header height or footer margin
	 * by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means there is no reference point, and the next touch event sets one.
	 */
	private float lastY = -1;
	private Scroller scroller;
	/**
	 * Tells computeScroll whether the scroller drives the header height or the footer margin; it
	 * is set just before each startScroll.
	 */
	private int scrollBack;
	private AbsListView.OnScrollListener scrollListener;
	private XListViewListener listViewListener;

	private XListViewHeader header;
	// Written by HeaderHeightListener after the first layout.
	View headerContent;
	int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private XListViewFooter footer;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;

	/**
	 * Row count from the last onScroll, header and footer rows included, so totalItemCount - 1 is
	 * the footer's position.
	 */
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The view is its own scroll listener; the caller's listener is kept by the
		// setOnScrollListener override and called from onScroll and onScrollStateChanged.
		super.setOnScrollListener(this);

		header = new XListViewHeader(context);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, as the last footer row.
		if (!footerAdded) {
			footerAdded = true;
			// Added before super.setAdapter so the list wraps the adapter together with the footer
			// row; the flag stops a later setAdapter from adding a second footer.
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			// Re-enabling clears any unfinished load, so the footer accepts a new trigger.
			pullLoading = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * true: the header pull loads older items (hint texts "下拉加载更多").
	 */
	public void setHeaderFlag(boolean flag) {
		header.setRefreshToLoadMore(flag);
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			// The flag is cleared before resetHeaderHeight, so the header scrolls back to 0 rather
			// than to headerHeight.
			pullRefreshing = false;
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footer.setState(0);
		}
	}

	public void stopLoading() {
		stopLoadMore();
	}

	public void setXListViewListener(XListViewListener l) {
		listViewListener = l;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Kept aside rather than passed to super, which would replace this view as its own
		// listener and stop totalItemCount from updating.
		scrollListener = l;
	}

	private void invokeOnScrolling() {
		if (scrollListener instanceof OnXScrollListener) {
			((OnXScrollListener) scrollListener).onItemScrolled(this);
		}
	}

	private void updateHeaderHeight(float delta) {
		header.setVisiableHeight((int) delta + header.getVisiableHeight());
		if (enablePullRefresh && !pullRefreshing) {
			// State 1 once the header is taller than headerHeight and 0 otherwise; the state is
			// left alone while a refresh runs.
			header.setState(header.getVisiableHeight() > headerHeight ? 1 : 0);
		}
		// Keeps the list at its first row so the growing header is not scrolled out of view.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = header.getVisiableHeight();
		if (height == 0)
			return;
		// While refreshing, a header pulled no further than its height stays where it is.
		if (pullRefreshing && height <= headerHeight)
			return;
		// Example: while refreshing, a height of headerHeight + 60 scrolls 60 px back to
		// headerHeight; when not refreshing, the whole height scrolls back to 0.
		int finalHeight = pullRefreshing ? headerHeight : 0;
		scrollBack = SCROLL_BACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = footer.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			// Footer state 1 once the margin passes PULL_LOAD_MORE_DELTA (50 px), 0 below it.
			footer.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
		}
		footer.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// A click, a release or the end of an idle scroll can each land here; the flag lets only
		// the first start a load until stopLoadMore.
		if (pullLoading)
			return;
		pullLoading = true;
		footer.setState(2);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no down event seen since the last reset, the first event becomes the reference, so
		// its deltaY is 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header takes the drag when the first row shows and the header is already open or
			// the finger moves down; otherwise the footer takes it when the last row shows and the
			// footer is open or the finger moves up.
			if (enablePullRefresh && getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				invokeOnScrolling();
			} else if (enablePullLoad && getLastVisiblePosition() == totalItemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Up, cancel and every other action end the drag.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Releasing a header taller than headerHeight starts a refresh: state 2 and
				// onRefresh, after which resetHeaderHeight settles the header at headerHeight.
				if (enablePullRefresh && !pullRefreshing && header.getVisiableHeight() > headerHeight) {
					pullRefreshing = true;
					header.setState(2);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				if (enablePullLoad && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The list still gets every event, so its normal scrolling keeps working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// True while the scroller runs; each frame applies the current value, and postInvalidate
		// asks for the next frame.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				header.setVisiableHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A scroll that comes to rest with the footer in view loads the next page.
		if (scrollState == SCROLL_STATE_IDLE && enablePullLoad && !pullLoading
				&& totalItemCount > 0 && getLastVisiblePosition() == totalItemCount - 1) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
