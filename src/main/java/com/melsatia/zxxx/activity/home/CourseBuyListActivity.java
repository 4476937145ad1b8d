/*
 * Lists paid courses in pages of 20, with pull-to-refresh and load-more. page holds the next page
 * to fetch: refresh resets it to 1 and each successful reply increments it, so load-more continues
 * after the last page loaded. The autoRefresh call at the end of initData makes the first fetch
 * through the refresh listener.
 */
package com.melsatia.zxxx.activity.home;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.CheapCourseAdapter;
import com.melsatia.zxxx.bean.CheapCourseBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * Premium courses of the subject, 20 a page; a row opens the course detail.
 */
public class CourseBuyListActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private CheapCourseAdapter mAdapter;
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_buy_list);
    }

    @Override
    public void initData() {
        setTitle("精品课程");
        RecyclerView rvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheapCourseAdapter();
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, CourseBuyListDetailActivity.class);
            // Only the course id is passed, as the "id" extra, to the detail screen.
            intent.putExtra("id", mAdapter.getItem(position).getId());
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
        mHttpUtil.getNetData(mProvider, mApi.getCourseBuyList(getUserId_2(), getProjectId(), page, 20), new LoadDialogObserver<BaseHttpResult<CheapCourseBean>>() {
            @Override
            public void onNext(BaseHttpResult<CheapCourseBean> data) {
                List<CheapCourseBean.DataBean> list = data.getList().getData();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    mAdapter.setList(list);
                } else {
                    mAdapter.addData(list);
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Only an empty page ends load-more. A short but non-empty page leaves it on, so
                // one more request is made.
                mRefreshLayout.setNoMoreData(list.isEmpty());
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // On failure page is unchanged, so the next request asks for the same page again.
                // Both indicators are stopped, whichever one started the request.
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
}
