/*
 * Shows paged forum posts for one search and lets the user like them. The keyword, tag id and
 * status come from the intent extras. The refresh layout drives loading: a refresh resets page to
 * 1 and replaces the list, a load-more appends, and every successful response advances page.
 * setHeadState toggles a like locally and rolls it back on a failure code. Like results posted on
 * EventBus as UpdateForumData are applied to the rows with a matching id. The EventBus
 * registration made in initData ends in onDestroy.
 */
package com.melsatia.zxxx.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.ForumContentAdapter;
import com.melsatia.zxxx.bean.ForumBean;
import com.melsatia.zxxx.bean.ForumListBean;
import com.melsatia.zxxx.bean.UpdateForumData;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumSearchResultActivity extends BaseActivity  {
    /**
     * This is the next page to request, starting at 1. It is reset by a refresh and advanced only
     * by a response with code 1.
     */
    private int page = 1;
    private String keyword;
    private ForumContentAdapter mforumContentAdapter;
    private int  status;
    private String forumUid;
    private String id;
    private TextView mTvEmpty;
    private View viewEmpty;


    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_search_result);
    }
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        setTitle("搜索结果");

        // Eight dp is converted to pixels for the adapter; see dp2Px.
        mforumContentAdapter = new ForumContentAdapter(dp2Px(mActivity,8));
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvList.setAdapter(mforumContentAdapter);
        viewEmpty = getLayoutInflater().inflate(R.layout.layout_list_empty, mRefreshLayout, false);
        mTvEmpty = viewEmpty.findViewById(R.id.tv_empty);
        mforumContentAdapter.setEmptyView(viewEmpty);
        // The empty view is attached but hidden until a response turns out empty or failed, so it
        // does not show before the first load.
        viewEmpty.setVisibility(View.GONE);
        closeDefaultAnimator(mRvList);
        mforumContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            ForumListBean item = mforumContentAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(mActivity, ForumContentDetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("data", item);
                startActivity(intent);
            }
        });
        mforumContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ForumListBean item = mforumContentAdapter.getItem(position);
            if (item != null) {

                switch (view.getId()) {
                    case R.id.iv_head:
                        Intent intent = new Intent(mActivity, ForumUserCentreActivity.class);
                        intent.putExtra("id", item.getUid());
                        startActivity(intent);
                        break;
                    case R.id.tv_share:
                        Toast.makeText(mActivity, "开发中，敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.tv_like:{
                        //点赞事件
                        setHeadState(position);
                    }

                        break;
                    default:
                        break;
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNewData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout ->
                getNewData()
        );
        // The extras must be read before autoRefresh, because the refresh listener calls
        // getNewData, which sends these fields.
        keyword = getIntent().getStringExtra("keyword");
        status = getIntent().getIntExtra("status", 0);
        id = getIntent().getStringExtra("id");
        mRefreshLayout.autoRefresh();

    }

    private void getNewData() {
        // From a typed or history search, keyword is set and id is null with status 1. From a hot
        // tag, id is set and keyword is null with status 2.
        Observable<BaseHttpResult<ForumBean>> observable = mApi.forumSearchList(getUserId_2(),keyword,id,status,page);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<ForumBean>>() {
            @Override
            public void onNext(BaseHttpResult<ForumBean> result) {
                if (result.getCode() == 1) {
                    List<ForumListBean> data = result.getList().getData();
                    // Any empty page, first or later, turns off further load-more.
                    mRefreshLayout.setNoMoreData(data.isEmpty());
                    // A refresh replaces the list; a later page is appended. For example: refresh
                    // sends page 1 and page becomes 2; load-more sends page 2 and page becomes 3.
                    if (page == 1) {
                        mforumContentAdapter.setList(data);
                        mRefreshLayout.finishRefresh();
                        if (data.isEmpty()) {
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!data.isEmpty()) {
                            mforumContentAdapter.addData(data);
                        }else {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                    //加载数据布离开第一页之后为page赋值
                    page ++;
                } else {
                    // Both refresh and load-more are finished here, because either one may have
                    // started this request.
                    mTvEmpty.setText(result.getMsg());
                    viewEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText("没有查到数据");
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });

    }
    public int dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 8
        // dp at density 2.75 gives 22.0 + 0.5, which becomes 22.
        return (int) (dp * scale + 0.5f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在主线程接收事件，在注册了EventBus下的方法都会收到
    public void updateForumData(UpdateForumData data) {
        List<ForumListBean> forumList =  mforumContentAdapter.getData();
        for (int i = 0; i < forumList.size(); i++) {
            ForumListBean bean = forumList.get(i);
            // The loop does not stop at the first match, so every row with this id is updated.
            // Events whose code is not 1 change nothing.
            if (bean.getId().equals(data.getCid()) ) {
                if (data.getState() == 1) {
                    if (data.getCode() == 1) {
                        // A state of 1 adds one to the like count and sets is_praise to 1. Any
                        // other state subtracts one and sets it to 2. Integer.parseInt throws if
                        // the count text is not a whole number.
                        bean.setArticlepraisenum(String.valueOf(Integer.parseInt(bean.getArticlepraisenum()) + 1));
                        bean.setIs_praise(1);
                        mforumContentAdapter.notifyItemChanged(i);
                    }
                } else {
                    if (data.getCode() == 1) {
                        bean.setArticlepraisenum(String.valueOf(Integer.parseInt(bean.getArticlepraisenum()) - 1));
                        bean.setIs_praise(2);
                        mforumContentAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Toggles the like locally before the request. is_praise 2 means not liked yet, so the count
     * goes up by one; otherwise it goes down by one. A failure code puts the row back, and the
     * same value 1 is sent in both directions.
     */
    private void setHeadState(int i) {
        ForumListBean item = mforumContentAdapter.getItem(i);
        // The count before the toggle is kept in parseInt, because a rollback restores exactly
        // that value.
        int parseInt = Integer.parseInt(item.getArticlepraisenum());
        if ( item.getIs_praise() == 2) {
            item.setArticlepraisenum(String.valueOf(parseInt + 1));
            item.setIs_praise(1);
        } else {
            item.setArticlepraisenum(String.valueOf(parseInt - 1));
            item.setIs_praise(2);
        }
        mforumContentAdapter.notifyItemChanged(i);
        Observable<BaseHttpResult> observable = mApi.forumAddState(getUserId_2(), item.getId(),1);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult>(){
            @Override
            public void onNext(BaseHttpResult result) {
                // Codes 1, -2 and 2 all keep the local toggle. Any other code restores the count
                // and flips is_praise back, so "5" with is_praise 2 becomes "6" with 1 and then
                // returns to "5" with 2.
                if (result.getCode() == 1) {

                } else if (result.getCode() == -2) {

                } else if (result.getCode() == 2) {

                } else {
                    item.setArticlepraisenum(String.valueOf(parseInt));
                    item.setIs_praise(item.getIs_praise() == 1 ? 2 : 1);
                    mforumContentAdapter.notifyItemChanged(i);
                }
            }
        });
    }

    /**
     * 取消RecyclerView默认动画
     */
    @Override
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With every duration at zero and change animations off, notifyItemChanged after a like
        // redraws the row in place without a cross-fade. The cast requires the default
        // SimpleItemAnimator.
        if (itemAnimator != null) {
            itemAnimator.setAddDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setRemoveDuration(0);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
