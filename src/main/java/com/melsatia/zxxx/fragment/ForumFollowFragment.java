/*
 * Shows the followed-posts list with the same paging, row clicks and like handling as the
 * recommended list. Each request passes an extra 2 to mApi.forumList, and loading needs a login.
 * Without a login, initData disables refresh and load-more and shows a login prompt in the empty
 * view, and initLazyData skips its autoRefresh. A LoginSuccess event turns both gestures back on
 * and refreshes, which resets page to 1 and calls getNewData. The EventBus registration runs from
 * initData until onDestroy.
 */
package com.melsatia.zxxx.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.forum.ForumContentDetailsActivity;
import com.melsatia.zxxx.activity.forum.ForumUserCentreActivity;
import com.melsatia.zxxx.adapter.ForumContentAdapter;
import com.melsatia.zxxx.bean.ForumBean;
import com.melsatia.zxxx.bean.ForumListBean;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.UpdateForumData;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学长论坛
 */

public class ForumFollowFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private TextView mTvEmpty;
    private View viewEmpty;
    /**
     * Next page to request. A pull-down resets it to 1, and only a response with code 1 advances
     * it, so a failed load-more retries the same page.
     */
    private int page = 1;
    private ForumContentAdapter mforumContentAdapter;
    @Override
    public int setContentView() {
        return R.layout.fragment_forum_follow;
    }

    @Override
    protected void initData() {
        /*注册消息总线*/
        EventBus.getDefault().register(this);
        mforumContentAdapter = new ForumContentAdapter(dp2Px(mContext, 8));
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mforumContentAdapter);

        // Inflated against the refresh layout for its layout parameters without attaching it. The
        // adapter shows it for an empty list, and it starts hidden.
        viewEmpty = getLayoutInflater().inflate(R.layout.layout_list_empty, mRefreshLayout, false);
        mTvEmpty = viewEmpty.findViewById(R.id.tv_empty);
        mforumContentAdapter.setEmptyView(viewEmpty);
        viewEmpty.setVisibility(View.GONE);

        closeDefaultAnimator(mRvList);
        // Row taps and the child taps below both need a login; without one only a login dialog
        // appears.
        mforumContentAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (!isLogin()) {
                loginShowDialog("登录之后查看更多内容！");
                return;
            }
            ForumListBean listBean = mforumContentAdapter.getItem(i);
            if (listBean != null) {
                Intent intent = new Intent(mContext, ForumContentDetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("data", listBean);
                startActivity(intent);
            }
        });

        mforumContentAdapter.addChildClickViewIds(R.id.iv_head, R.id.tv_bg, R.id.tv_like, R.id.tv_share);

        mforumContentAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (!isLogin()) {
                loginShowDialog("登录之后查看更多内容！");
                return;
            }
            ForumListBean listBean = mforumContentAdapter.getItem(i);
            if (listBean != null) {
                // tv_like toggles the like, tv_share only shows a toast, and iv_head opens the
                // author's page by uid. tv_bg is registered for clicks but has no case here.
                switch (view.getId()) {
                    case R.id.tv_like:
                        setHeadState(i);
                        break;
                    case R.id.tv_share:
                        Toast.makeText(mContext, "开发中，敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.iv_head:
                        Intent intent1 = new Intent(mContext, ForumUserCentreActivity.class);
                        intent1.putExtra("id", listBean.getUid());
                        startActivity(intent1);
                        break;
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNewData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNewData());

        // With both gestures off, neither listener can call getNewData until loginEvent turns them
        // back on.
        if (!isLogin()) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
            viewEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText("登录后查看关注内容！");
        }
    }

    /**
     * 获取最新数据
     */
    private void getNewData() {
        // The 2 between the user id and page is the only difference from the request the
        // recommended list sends.
        Observable<BaseHttpResult<ForumBean>> observable = mApi.forumList(getUserId(), 2, page);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<ForumBean>>() {
            @Override
            public void onNext(BaseHttpResult<ForumBean> result) {
                if (result.getCode() == 1) {
                    List<ForumListBean> list = result.getList().getData();
                    //根据是否有数据,设置刷新控件是否可以加载更多
                    mRefreshLayout.setNoMoreData(list.isEmpty());
                    if (page == 1) {
                        mforumContentAdapter.setList(list);
                        mRefreshLayout.finishRefresh();
                        if (list.isEmpty()) {
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!list.isEmpty()) {
                            mforumContentAdapter.addData(list);
                        } else {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                    page++;
                } else {
                    // A failure on the first page empties the list and shows "暂无数据".
                    // Failures on later pages keep the rows already loaded and only stop the
                    // spinners.
                    if (page == 1) {
                        mTvEmpty.setText("暂无数据");
                        mforumContentAdapter.setList(null);
                        viewEmpty.setVisibility(View.VISIBLE);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error on the first page clears the rows and shows "没有关注任何好友". On later
                // pages the loaded rows stay. Both spinners stop either way.
                if (page == 1) {
                    mforumContentAdapter.setList(null);
                    viewEmpty.setVisibility(View.VISIBLE);
                    mTvEmpty.setText("没有关注任何好友");

                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     *
     * 根据手机分辨率从 dp 的单位 转成为 px
     */
    public int dp2Px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5 px.
        float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dp * scale + 0.5f);
    }


    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateForumData(UpdateForumData data) {
        // Runs on the main thread. Every row whose id equals the event's cid changes, and only for
        // code 1: state 1 adds one to the string count and sets is_praise 1, and any other state
        // subtracts one and sets 2.
        List<ForumListBean> listBeans = mforumContentAdapter.getData();
        for (int i = 0; i < listBeans.size(); i++) {
            ForumListBean listBean = listBeans.get(i);
            if (listBean.getId().equals(data.getCid())) {
                if (data.getState() == 1) {
                    if (data.getCode() == 1) {
                        listBean.setArticlepraisenum(String.valueOf(Integer.parseInt(listBean.getArticlepraisenum()) + 1));
                        listBean.setIs_praise(1);
                        mforumContentAdapter.notifyItemChanged(i);
                    }
                } else {
                    if (data.getCode() == 1) {
                        listBean.setArticlepraisenum(String.valueOf(Integer.parseInt(listBean.getArticlepraisenum()) - 1));
                        listBean.setIs_praise(2);
                        mforumContentAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * 切换点赞状态
     */
    private void setHeadState(int position) {
        // Optimistic toggle. The row is updated and redrawn before the request, and a failure
        // code puts it back.
        ForumListBean listBean = mforumContentAdapter.getItem(position);
        // num is the count before the toggle, which the callback captures with listBean and
        // position for restoring.
        int num = Integer.parseInt(listBean.getArticlepraisenum());
        if (listBean.getIs_praise() == 2) {
            listBean.setArticlepraisenum(String.valueOf(num + 1));
            listBean.setIs_praise(1);
        }else {
            listBean.setArticlepraisenum(String.valueOf(num - 1));
            listBean.setIs_praise(2);
        }
        mforumContentAdapter.notifyItemChanged(position);
        Observable<BaseHttpResult> observable = mApi.forumAddState(getUserId(), listBean.getId(), 1);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult result) {
                // Codes 1, -2 and 2 keep the change; any other code restores num and flips
                // is_praise. Example: is_praise 1 with count 3 became 2 with 2, and is restored to
                // 1 with 3. Only onNext is overridden, so a network error does not undo the
                // change.
                if (result.getCode() != 1 && result.getCode() != -2 && result.getCode() != 2){
                    listBean.setArticlepraisenum(String.valueOf(num));
                    listBean.setIs_praise(listBean.getIs_praise() == 1 ? 2 : 1);
                    mforumContentAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in initData.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initLazyData() {
        super.initLazyData();
        // Without a login nothing loads, and the login prompt set in initData stays visible.
        if (isLogin()) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSuccess success) {
        // These gestures were off after a logged-out start. Both are turned on before autoRefresh
        // reloads from page 1.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.autoRefresh();
    }
}
