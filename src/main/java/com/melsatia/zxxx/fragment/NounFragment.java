/*
 * Shows a paged list of knowledge items with pull-to-refresh and opens a detail screen when an
 * item is tapped. initData sets up the adapter, the click handler, the empty view and the refresh
 * listeners. The first lazy load calls autoRefresh, which fires the refresh listener, and both
 * refresh and load-more go through getNewData. The page field is shared by all of these: refresh
 * resets it to 1, each successful response advances it, and the response handler uses it to decide
 * between replacing and appending the list.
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
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.melsatia.zxxx.activity.home.KnowledgeDetailActivity;
import com.melsatia.zxxx.adapter.NounAdapter;
import com.melsatia.zxxx.bean.KnowledgeBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NounFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private NounAdapter mNounAdapter;
    private TextView mTvEmpty;

    /**
     * Next page to request, starting at 1; getNewData advances it after each response.
     */
    private int page = 1;


    @Override
    protected void initData() {
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mNounAdapter = new NounAdapter();
        mRvList.setAdapter(mNounAdapter);
        mNounAdapter.setOnItemClickListener((adapter, view1, position) -> {
            KnowledgeBean bean = mNounAdapter.getItem(position);
            if (bean != null) {
                // Reads the project name stored under "projectName", or an empty string if none is
                // stored, to tag the analytics event.
                String project = MMKV.defaultMMKV().getString("projectName", "");
                Map<String, Object> map = new HashMap<>();
                map.put("project", project);
                map.put("title", bean.getTitle());
                MobclickAgent.onEventObject(mContext, "mingcejieshi_click", map);
                Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                // The id is passed as a String by concatenating it onto an empty string.
                intent.putExtra("id", "" + bean.getId());
                intent.putExtra("title", "名词解释详情");
                startActivity(intent);
            }
        });
        // Inflated against the refresh layout without attaching it, so the adapter can own it as
        // its empty view; mTvEmpty is kept so errors can be shown there.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, mRefreshLayout, false);
        mTvEmpty = emptyView.findViewById(R.id.tv_empty);
        mNounAdapter.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNewData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNewData());
    }

    private void getNewData() {
        // Requests 20 items of the current page. For example, after a refresh loads page 1, page
        // becomes 2 and the next load-more asks for page 2.
        Observable<BaseHttpResult<List<KnowledgeBean>>> observable = mApi.getKnowledgeList(getProjectId(), page, 20, 2, 2);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<List<KnowledgeBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<KnowledgeBean>> data) {
                List<KnowledgeBean> list = data.getList();
                // An empty page marks the end of the list, so the footer stops offering load-more.
                mRefreshLayout.setNoMoreData(list.isEmpty());
                if (page == 1) {
                    mNounAdapter.setList(list);
                    mRefreshLayout.finishRefresh();
                } else {
                    if (!list.isEmpty()) {
                        mNounAdapter.addData(list);
                    } else {
                        Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    mRefreshLayout.finishLoadMore();
                }
                // Runs after an empty load-more page too, so page keeps counting past the last
                // page.
                page++;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows the failure message in the empty view and ends whichever spinner is
                // running.
                mTvEmpty.setText(e.getMessage());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        mRefreshLayout.autoRefresh();
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_noun;
    }
}
