package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Stand-in for the SmartRefreshLayout 1.x class name (1.x is not served): a thin subclass of the
 * served refresh-layout-kernel 3.x; every method the app calls is inherited. 1.x gave each layout
 * a default header and footer (the kernel finishes a refresh or load-more only through them); 3.x
 * has none, so each layout gets a plain one here.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
  static {
    setDefaultRefreshHeaderCreator((context, layout) -> new Plain(context));
    setDefaultRefreshFooterCreator((context, layout) -> new Plain(context));
  }

  public SmartRefreshLayout(Context context) { super(context); }
  public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

  /** A blank header or footer; as a footer it takes the no-more-data state. */
  static class Plain extends SimpleComponent implements RefreshHeader, RefreshFooter {
    Plain(Context context) { super(context, null, 0); }
    @Override public boolean setNoMoreData(boolean noMoreData) { return true; }
  }
}
