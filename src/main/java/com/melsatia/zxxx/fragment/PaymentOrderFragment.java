/*
 * Shows the user's orders as a pull-to-refresh, paged list and opens screens when an order or its
 * state button is tapped. initData wires the adapter, the click handlers, the empty view and the
 * refresh listeners. initLazyData then starts a refresh, whose listener resets page to 1 and calls
 * getNewData. Each successful response either replaces or appends rows and advances page, so
 * refresh and load-more share that one counter. A SignContractSuccess event reloads the list from
 * page 1; the EventBus registration made in initData is released in onDestroy.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.my.OrderDetailsActivity;
import com.melsatia.zxxx.activity.order.AuthenticationActivity;
import com.melsatia.zxxx.adapter.PaymentOrderAdapter;
import com.melsatia.zxxx.bean.MyOrderListBean;
import com.melsatia.zxxx.bean.SignContractSuccess;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentOrderFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private PaymentOrderAdapter mPaymentOrderAdapter;
    /**
     * Next page to request: reset to 1 on refresh and incremented after every successful response,
     * including an empty one.
     */
    private int page = 1;
    /**
     * Text view inside the empty view; onError writes the failure message here, where it shows
     * while the list has no rows.
     */
    private TextView mTvEmpty;

    @Override
    public int setContentView() {
        return R.layout.fragment_payment_order;
    }
    @Override
    protected void initData() {
        // Must be matched by the unregister in onDestroy; until then refreshOrderList receives
        // events.
        EventBus.getDefault().register(this);
        mPaymentOrderAdapter = new PaymentOrderAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mPaymentOrderAdapter);
        // Opens the order details screen with the order id and its buy type.
        mPaymentOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrderListBean myOrderListBean = mPaymentOrderAdapter.getItem(position);
            if (myOrderListBean != null) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("id", myOrderListBean.getId());
                intent.putExtra("type", myOrderListBean.getBuy_type());
                startActivity(intent);
            }
        });
        mPaymentOrderAdapter.addChildClickViewIds(R.id.tv_order_state_button);
        mPaymentOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderListBean bean = mPaymentOrderAdapter.getItem(position);
            if (bean != null) {
                // Only orders with is_sign 0 react to the state button; any other value leaves the
                // tap with no effect.
                if (bean.getIs_sign() == 0){// 签署合同
                    Intent intent = new Intent(mContext, AuthenticationActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        });

        // Inflated against mRefreshLayout for its layout params but not attached; the adapter
        // shows it whenever it holds no rows.
        View inflate = getLayoutInflater().inflate(R.layout.layout_list_empty, mRefreshLayout, false);
        mTvEmpty = inflate.findViewById(R.id.tv_empty);
        mPaymentOrderAdapter.setEmptyView(inflate);

        // Resetting page before fetching makes the next response replace the list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNewData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNewData());
    }


    private void getNewData() {
        Observable<BaseHttpResult<List<MyOrderListBean>>> myOrderList = mApi.getMyOrderList(getUserId(), getProjectId(),3, page, 20);
        mHttpUtil.getNetData(mProvider, myOrderList, new LoadDialogObserver<BaseHttpResult<List<MyOrderListBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<MyOrderListBean>> result) {
                if (result.getCode() == 1) {
                    List<MyOrderListBean> list = result.getList();
                    // The footer is marked as having no more data only when a page comes back
                    // empty, so a short but non-empty page still allows another load.
                    mRefreshLayout.setNoMoreData(list.isEmpty());
                    // Page 1 replaces all rows and ends the refresh animation, while later pages
                    // append and end the load-more animation. Example: a refresh loads page 1 and
                    // leaves page at 2; a load-more then fetches page 2 and leaves page at 3.
                    if (page == 1) {
                        mPaymentOrderAdapter.setList(list);
                        mRefreshLayout.finishRefresh();
                    } else {
                        if (!list.isEmpty()) {
                            mPaymentOrderAdapter.addData(list);
                        } else {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                    page++;
                } else {
                    // Both indicators are stopped because the request may have come from either
                    // gesture.
                    Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvEmpty.setText(e.getMessage());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
    @Override
    protected void initLazyData() {
        super.initLazyData();
        // autoRefresh runs the refresh listener, so the first load goes through the same page-1
        // path as a manual pull.
        mRefreshLayout.autoRefresh();
    }


    /**
     * Runs on the main thread, so it can touch the refresh layout; the reload restarts from page 1
     * through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderList(SignContractSuccess signContractSuccess){
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
