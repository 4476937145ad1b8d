/*
 * Shows two order lists in a ViewPager with sliding tabs: paid orders first, unpaid orders second.
 * The fragment list and the title list are matched by position, so both must keep the same order
 * and length.
 */
package com.melsatia.zxxx.activity.my;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.FragmentListAdapter;
import com.melsatia.zxxx.fragment.BaseFragment;
import com.melsatia.zxxx.fragment.NonPaymentOrderFragment;
import com.melsatia.zxxx.fragment.PaymentOrderFragment;
import com.lanririo.mapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: paid orders (with their contracts to sign) and unpaid orders in two tabs.
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void initData() {
        setTitle("我的订单");
        // This order sets the tab order. Index 0 pairs with "已付款" and index 1 with "待付款".
        List<BaseFragment> fragments = Arrays.asList(new PaymentOrderFragment(), new NonPaymentOrderFragment());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments, Arrays.asList("已付款", "待付款")));
        ((SlidingTabLayout) findViewById(R.id.sliding_tab)).setViewPager(viewPager);
    }
}
