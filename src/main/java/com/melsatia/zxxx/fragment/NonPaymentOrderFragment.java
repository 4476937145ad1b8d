/*
 * Shows a paged list of orders fetched with filter 1 and opens the order-details screen for a
 * tapped row. initLazyData triggers autoRefresh, which runs the refresh listener; that listener
 * and the load-more listener both go through getNewData. The shared page field decides whether a
 * response replaces or extends the list. page advances only after a response with code 1, so a
 * failed request is retried with the same page number.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.my.OrderDetailsActivity;
import com.melsatia.zxxx.adapter.AllOrderAdapter;
import com.melsatia.zxxx.bean.MyOrderListBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * Unpaid orders (filter 1, 20 per page), with pull-to-refresh and load-more.
 */
public class NonPaymentOrderFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private AllOrderAdapter mAdapter;
    /**
     * Next page number to request; 1 also tells getNewData to replace the adapter's list rather
     * than append to it.
     */
    private int page = 1;

    @Override
    public int setContentView() {
        return R.layout.fragment_non_payment_order;
    }

    @Override
    protected void initData() {
        mAdapter = new AllOrderAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_list_empty);
        // Passes the tapped order's id and buy type to OrderDetailsActivity as the "id" and "type"
        // extras.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrderListBean bean = mAdapter.getItem(position);
            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("type", bean.getBuy_type());
            startActivity(intent);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before fetching, so the first page replaces the rows currently shown instead
            // of being added after them.
            page = 1;
            getNewData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNewData());
    }

    private void getNewData() {
        mHttpUtil.getNetData(mProvider, mApi.getMyOrderList(getUserId(), getProjectId(), 1, page, 20), new LoadDialogObserver<BaseHttpResult<List<MyOrderListBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<MyOrderListBean>> result) {
                // Both finish calls run on every response because one request serves refresh and
                // load-more alike, and only one of them is in progress.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Any code other than 1 counts as failure; page is left unchanged, so the next
                // pull requests the same page again.
                if (result.getCode() != 1) {
                    Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<MyOrderListBean> list = result.getList();
                // An empty page switches off further load-more. For example, if page 3 returns [],
                // no-more-data is set, nothing is appended and page becomes 4.
                mRefreshLayout.setNoMoreData(list.isEmpty());
                if (page == 1) {
                    mAdapter.setList(list);
                } else {
                    mAdapter.addData(list);
                }
                // After page 1 succeeds, page is 2, so the next load-more requests rows 21 to 40.
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // A transport error also leaves page unchanged; this only stops the refresh and
                // load-more indicators.
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // autoRefresh fires the refresh listener set in initData, so the first page loads when the
        // fragment's lazy data is due.
        mRefreshLayout.autoRefresh();
    }
}
