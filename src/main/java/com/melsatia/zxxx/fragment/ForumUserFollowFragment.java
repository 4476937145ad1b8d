/*
 * Pages through users linked to a forum user. initData builds the adapter, which shows name,
 * introduction and a circle-cropped head; a row click opens ForumUserCentreActivity with that
 * user's uid. It also sets the refresh and load-more listeners. initLazyData makes the first
 * request once the page first becomes visible. getData sends the signed-in user id, the "forumUid"
 * argument, getType() and the page to forumFollowList. A successful reply replaces the list on
 * page 1 and appends it otherwise.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.forum.ForumUserCentreActivity;
import com.melsatia.zxxx.bean.ForumUserBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * Users a forum user follows ("关注"), paged. Argument "forumUid" = the viewed user, null for the
 * own list. ForumUserFansFragment lists the fans instead.
 */
public class ForumUserFollowFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private BaseQuickAdapter<ForumUserBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Next page to request, counting from 1. Pull-to-refresh resets it, and it advances only after
     * a reply with code 1.
     */
    private int page = 1;

    @Override
    public int setContentView() {
        return R.layout.fragment_forum_user_follow;
    }

    /** 1 = follows, 2 = fans */
    protected int getType() {
        return 1;
    }

    @Override
    protected void initData() {
        mAdapter = new BaseQuickAdapter<ForumUserBean.DataBean, BaseViewHolder>(R.layout.item_forum_user_follow) {
            @Override
            protected void convert(BaseViewHolder holder, ForumUserBean.DataBean item) {
                holder.setText(R.id.tv_name, item.getUsername()).setText(R.id.tv_introduce, item.getIntroduce());
                Glide.with(getContext()).load(item.getHeadpic())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) holder.getView(R.id.iv_head));
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(mContext, ForumUserCentreActivity.class);
            // The clicked row's uid goes out as the "id" extra.
            intent.putExtra("id", mAdapter.getItem(i).getUid());
            startActivity(intent);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting before the request makes the reply take the page == 1 branch and replace
            // the list instead of appending.
            page = 1;
            getData();
        });
        // Load-more leaves page untouched, so it asks for the page after the last successful one.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData());
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        getData();
    }

    private void getData() {
        // The argument is read on each request; with no arguments the request carries a null
        // forumUid.
        String forumUid = getArguments() == null ? null : getArguments().getString("forumUid");
        mHttpUtil.getNetData(mProvider, mApi.forumFollowList(getUserId(), forumUid, getType(), page), new LoadDialogObserver<BaseHttpResult<List<ForumUserBean.DataBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<ForumUserBean.DataBean>> result) {
                // Both indicators stop on every reply, whichever of them started the request,
                // including replies whose code is not 1.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // On any other code, the list and page stay as they are, so the next load-more
                // asks for the same page again.
                if (result.getCode() != 1) {
                    return;
                }
                List<ForumUserBean.DataBean> list = result.getList();
                if (page == 1) {
                    mAdapter.setList(list);
                    // The empty view is set only when the first page itself has no entries.
                    if (list.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.layout_list_empty);
                    }
                } else {
                    mAdapter.addData(list);
                }
                // An empty page ends paging. For example, if page 3 returns nothing, load-more is
                // marked finished and page becomes 4. A later refresh that returns entries sets it
                // back to false.
                mRefreshLayout.setNoMoreData(list.isEmpty());
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request, the indicators stop and page does not advance.
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
}
