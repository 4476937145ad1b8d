package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the SmartRefreshLayout 1.x class name (1.x is not served): a thin subclass of the
 * served refresh-layout-kernel 3.x; every method the app calls is inherited.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
  public SmartRefreshLayout(Context context) { super(context); }
  public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
