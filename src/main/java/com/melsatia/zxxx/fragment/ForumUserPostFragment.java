/*
 * Pages through a forum user's posts, or the posts the user collected or liked. initData builds a
 * ForumContentAdapter and sets the refresh and load-more listeners; a row click opens
 * ForumContentDetailsActivity with the post id and the post itself. initLazyData sends the first
 * request when the page first becomes visible. getData posts the signed-in user id, the "fid"
 * argument, getType() and the page to forumUserPosts, then replaces or appends the list. page
 * advances only after a successful reply.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.forum.ForumContentDetailsActivity;
import com.melsatia.zxxx.adapter.ForumContentAdapter;
import com.melsatia.zxxx.bean.ForumBean;
import com.melsatia.zxxx.bean.ForumListBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * Posts of a forum user ("动态"), paged. Argument "fid" = the viewed user, null for the own centre.
 * Subclasses list the user's collected and liked posts.
 */
public class ForumUserPostFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ForumContentAdapter mAdapter;
    private int page = 1;

    @Override
    public int setContentView() {
        return R.layout.fragment_forum_user_post;
    }

    /** 1 = posts, 2 = collected, 3 = liked */
    protected int getType() {
        return 1;
    }

    @Override
    protected void initData() {
        // The 8 dp spacing value is converted to pixels for the current screen density before it
        // is handed to the adapter.
        mAdapter = new ForumContentAdapter(DensityUtils.dpToPx(mContext, 8));
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            ForumListBean bean = mAdapter.getItem(i);
            Intent intent = new Intent(mContext, ForumContentDetailsActivity.class);
            // Both the post id ("id") and the whole ForumListBean ("data") go to the details
            // screen.
            intent.putExtra("id", bean.getId());
            intent.putExtra("data", bean);
            startActivity(intent);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting page before the request makes the reply replace the list instead of
            // appending to it.
            page = 1;
            getData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData());
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        getData();
    }

    private void getData() {
        // A missing argument bundle sends a null fid.
        String fid = getArguments() == null ? null : getArguments().getString("fid");
        mHttpUtil.getNetData(mProvider, mApi.forumUserPosts(getUserId(), fid, getType(), page), new LoadDialogObserver<BaseHttpResult<ForumBean>>() {
            @Override
            public void onNext(BaseHttpResult<ForumBean> result) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A code other than 1 leaves the list and page unchanged, so the next load-more
                // repeats the same page.
                if (result.getCode() != 1) {
                    return;
                }
                // The posts are nested one level deeper than in the follow list, under the
                // ForumBean returned by getList().
                List<ForumListBean> list = result.getList().getData();
                if (page == 1) {
                    mAdapter.setList(list);
                    if (list.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.layout_list_empty);
                    }
                } else {
                    mAdapter.addData(list);
                }
                // An empty page disables load-more; for example, page 2 returning nothing stops
                // paging until a refresh brings entries.
                mRefreshLayout.setNoMoreData(list.isEmpty());
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // Errors only stop the indicators; page keeps its value, so a retry asks for the
                // same page.
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
}
