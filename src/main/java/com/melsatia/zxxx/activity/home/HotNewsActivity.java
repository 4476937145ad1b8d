/*
 * Pages through the subject's headlines and opens a tapped one by its URL in
 * HotNewsDetailsActivity. page holds the next page to request: refresh resets it to 1, each
 * successful reply increments it, and autoRefresh starts the first load through the refresh
 * listener. Each row shows only the title, through an inline BaseQuickAdapter.
 */
package com.melsatia.zxxx.activity.home;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.HotNewsBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * All headlines of the subject, paged; a row opens the article.
 */
public class HotNewsActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<HotNewsBean, BaseViewHolder> mAdapter;
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_hot_news);
    }

    @Override
    public void initData() {
        setTitle("热门头条");
        RecyclerView rvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<HotNewsBean, BaseViewHolder>(R.layout.item_hot_news) {
            @Override
            protected void convert(BaseViewHolder holder, HotNewsBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
            }
        };
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, HotNewsDetailsActivity.class);
            // Only the URL is passed, so the detail screen falls back to its default title.
            intent.putExtra("url", mAdapter.getItem(position).getUrl());
            startActivity(intent);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNetData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNetData());
        mRefreshLayout.autoRefresh();
    }

    private void getNetData() {
        // The second argument is always an empty string, and no page size is sent here, unlike the
        // course and message lists.
        mHttpUtil.getNetData(mProvider, mApi.getHotNews(getProjectId(), "", page), new LoadDialogObserver<BaseHttpResult<List<HotNewsBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<HotNewsBean>> data) {
                List<HotNewsBean> list = data.getList();
                // Page 1 replaces the rows so a refresh does not duplicate them; later pages
                // append.
                if (page == 1) {
                    mAdapter.setList(list);
                } else {
                    mAdapter.addData(list);
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Only an empty page turns off load-more.
                mRefreshLayout.setNoMoreData(list.isEmpty());
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // Errors leave page unchanged, so the same page is requested again; both
                // indicators are stopped.
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
}
