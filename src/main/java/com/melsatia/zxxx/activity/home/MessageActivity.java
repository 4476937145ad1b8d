/*
 * Shows the user's notices for the current subject in pages of 20, each row with a title and
 * content. page holds the next page to fetch: pull-to-refresh resets it to 1, each successful
 * reply advances it, and the autoRefresh call at the end of initData makes the first load. Rows
 * have no click handling.
 */
package com.melsatia.zxxx.activity.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.MessageBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * The user's notices, 20 a page.
 */
public class MessageActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> mAdapter;
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initData() {
        setTitle("消息");
        RecyclerView rvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder holder, MessageBean item) {
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_content, item.getContent());
            }
        };
        rvList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNetData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNetData());
        mRefreshLayout.autoRefresh();
    }

    private void getNetData() {
        // Sends the user id, the project id, the 1-based page and a page size of 20.
        mHttpUtil.getNetData(mProvider, mApi.getHomeNoticeList(getUserId_2(), getProjectId(), page, 20), new LoadDialogObserver<BaseHttpResult<List<MessageBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<MessageBean>> data) {
                List<MessageBean> list = data.getList();
                // Page 1 replaces the existing rows so a refresh does not duplicate them; later
                // pages append.
                if (page == 1) {
                    mAdapter.setList(list);
                } else {
                    mAdapter.addData(list);
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Only an empty page ends load-more. A short page leaves it on, so one more
                // request is made.
                mRefreshLayout.setNoMoreData(list.isEmpty());
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first. page is unchanged, so the next
                // load-more asks for the same page.
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
}
