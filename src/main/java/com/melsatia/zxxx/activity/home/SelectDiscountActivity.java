/*
 * Lists the coupons usable for the order given in the "id" extra, 20 per page. A tapped coupon's
 * make and userule go back to the caller with RESULT_OK. A refresh resets page to 1 and replaces
 * the list, load-more appends the next page, and each successful reply then advances page.
 */
package com.melsatia.zxxx.activity.home;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.CouponUsedAdapter;
import com.melsatia.zxxx.bean.CouponBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择可用优惠券
 */
public class SelectDiscountActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CouponUsedAdapter mCouponUsedAdapter;
    private String id;
    /**
     * Next page to request. Example: a refresh loads page 1 and page becomes 2, so the next
     * load-more asks for page 2.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_discount);
    }

    @Override
    public void initData() {
        setTitle("选择可用优惠券");
        mCouponUsedAdapter = new CouponUsedAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvList.setAdapter(mCouponUsedAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNetData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNetData());

        mCouponUsedAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponBean couponBean = mCouponUsedAdapter.getItem(position);
            if (couponBean != null) {
                Intent intent=new Intent();
                // The extras "make" and "title" carry the coupon's make and userule back to the
                // screen that started this one.
                intent.putExtra("make",couponBean.getMake());
                intent.putExtra("title",couponBean.getUserule());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // Order id sent with every coupon request; it is read before autoRefresh starts the first
        // load.
        id = getIntent().getStringExtra("id");
        mRefreshLayout.autoRefresh();
    }

    private void getNetData() {
        Observable<BaseHttpResult<List<CouponBean>>> selectCouponList = mApi.getOrderCouponList(getUserId_2(), id, page,20);
        mHttpUtil.getNetData(mProvider, selectCouponList, new LoadDialogObserver<BaseHttpResult<List<CouponBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<CouponBean>> bean) {
                List<CouponBean> list = bean.getList();
                // An empty page turns off further load-more; a non-empty one turns it back on.
                mRefreshLayout.setNoMoreData(list.isEmpty());
                if (page == 1) {
                    mCouponUsedAdapter.setList(list);
                    mRefreshLayout.finishRefresh();
                } else {
                    if (!list.isEmpty()) {
                        mCouponUsedAdapter.addData(list);
                    } else {
                        Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    mRefreshLayout.finishLoadMore();
                }
                // page advances even after an empty page, so the next load-more asks for the page
                // after it.
                page++;
            }
        });
    }

}
