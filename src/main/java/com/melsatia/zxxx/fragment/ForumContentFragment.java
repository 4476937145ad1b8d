/*
 * Shows a paged forum post list in a pull-to-refresh RecyclerView, loading each page through
 * mApi.forumList. initData wires the adapter, a hidden empty view and the click and refresh
 * listeners. initLazyData or a LoginSuccess event calls autoRefresh, and the refresh listener
 * resets page to 1 and calls getNewData. A like tap changes its row at once in setHeadState, and
 * UpdateForumData events adjust matching rows. The EventBus registration made in initData lasts
 * until onDestroy, so both subscriber methods only receive events in that span.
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

public class ForumContentFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to request. A refresh sets it to 1, and only a response with code 1 advances it,
     * so after a failure the next load-more asks for the same page. Example: a refresh loads page
     * 1 and leaves 2; one load-more then loads 2 and leaves 3.
     */
    private int page = 1;
    private ForumContentAdapter mForumContentAdapter;
    private TextView mTvEmpty;
    private View viewEmpty;

    @Override
    public int setContentView() {
        return R.layout.fragment_forum_content;
    }

    @Override
    protected void initData() {
        /*注册消息总线*/
        EventBus.getDefault().register(this);
        mForumContentAdapter = new ForumContentAdapter(dp2Px(mContext, 8));
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mForumContentAdapter);

        // Inflated with the refresh layout as parent only for its layout parameters, not attached.
        // The adapter shows it when its list is empty, and it starts hidden so nothing shows
        // before the first response.
        viewEmpty = getLayoutInflater().inflate(R.layout.layout_list_empty, mRefreshLayout, false);
        mTvEmpty = viewEmpty.findViewById(R.id.tv_empty);
        mForumContentAdapter.setEmptyView(viewEmpty);
        viewEmpty.setVisibility(View.GONE);

        closeDefaultAnimator(mRvList);
        // A row tap needs a login, otherwise only a login dialog appears. The post goes to the
        // details screen both by id and as the whole bean under "data".
        mForumContentAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (!isLogin()) {
                loginShowDialog("登录之后查看更多内容！");
                return;
            }
            ForumListBean listBean = mForumContentAdapter.getItem(i);
            if (listBean != null) {
                Intent intent = new Intent(mContext, ForumContentDetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("data", listBean);
                startActivity(intent);
            }
        });

        // Only these child views produce child-click callbacks; the switch below acts on tv_like,
        // tv_share and iv_head.
        mForumContentAdapter.addChildClickViewIds(R.id.iv_head, R.id.tv_bg, R.id.tv_like, R.id.tv_share);

        mForumContentAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (!isLogin()) {
                loginShowDialog("登录之后查看更多内容！");
                return;
            }
            ForumListBean listBean = mForumContentAdapter.getItem(i);
            if (listBean != null) {
                switch (view.getId()) {
                    case R.id.tv_like:
                        setHeadState(i);
                        break;
                    case R.id.tv_share:
                        Toast.makeText(mContext, "开发中，敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.iv_head:
                        // The avatar opens the author's page with the post's uid, not its id.
                        Intent intent1 = new Intent(mContext, ForumUserCentreActivity.class);
                        intent1.putExtra("id", listBean.getUid());
                        startActivity(intent1);
                        break;
                }
            }
        });

        // A pull-down restarts at page 1, while load-more keeps the current page, which the last
        // successful response already advanced.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNewData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNewData());


    }

    /**
     * 获取最新数据
     */
    private void getNewData() {
        Observable<BaseHttpResult<ForumBean>> observable = mApi.forumList(getUserId(), page);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<ForumBean>>() {
            @Override
            public void onNext(BaseHttpResult<ForumBean> result) {
                if (result.getCode() == 1) {
                    List<ForumListBean> list = result.getList().getData();
                    //根据是否有数据,设置刷新控件是否可以加载更多
                    mRefreshLayout.setNoMoreData(list.isEmpty());
                    if (page == 1) {
                        mForumContentAdapter.setList(list);
                        mRefreshLayout.finishRefresh();
                        //如果是第一次就没有数据的话,把空布局显示
                        if (list.isEmpty()) {
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!list.isEmpty()) {
                            mForumContentAdapter.addData(list);
                        } else {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                    page++;
                } else {
                    // Any code other than 1 shows the empty view and stops both spinners, leaving
                    // page and the rows unchanged.
                    viewEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error only changes the empty text and stops both spinners; rows and
                // empty-view visibility stay as they were.
                mTvEmpty.setText("暂无数据");
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 根据手机分辨率从 dp 的单位 转成为 px
     */
    public int dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast truncates rounds to the nearest pixel: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, so 5 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateForumData(UpdateForumData data) {
        // Runs on the main thread and checks every loaded row whose id equals the event's cid, so
        // duplicate posts all change. Only code 1 has an effect: state 1 adds one to the string
        // count and sets is_praise 1, and any other state subtracts one and sets is_praise 2.
        List<ForumListBean> listBeans = mForumContentAdapter.getData();
        for (int i = 0; i < listBeans.size(); i++) {
            ForumListBean listBean = listBeans.get(i);
            if (listBean.getId().equals(data.getCid())) {
                if (data.getState() == 1) {
                    if (data.getCode() == 1) {
                        listBean.setArticlepraisenum(String.valueOf(Integer.parseInt(listBean.getArticlepraisenum()) + 1));
                        listBean.setIs_praise(1);
                        mForumContentAdapter.notifyItemChanged(i);
                    }
                } else {
                    if (data.getCode() == 1) {
                        listBean.setArticlepraisenum(String.valueOf(Integer.parseInt(listBean.getArticlepraisenum()) - 1));
                        listBean.setIs_praise(2);
                        mForumContentAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * 切换点赞状态
     */
    private void setHeadState(int position) {
        // Optimistic toggle. Row and count change before the request. is_praise 2 becomes 1 with
        // count + 1; any other value becomes 2 with count - 1. A failure code puts the row back.
        ForumListBean listBean = mForumContentAdapter.getItem(position);
        // num is the count before the toggle. The callback captures it together with listBean and
        // position to restore the row.
        int num = Integer.parseInt(listBean.getArticlepraisenum());
        if (listBean.getIs_praise() == 2) {
            listBean.setArticlepraisenum(String.valueOf(num + 1));
            listBean.setIs_praise(1);
        } else {
            listBean.setArticlepraisenum(String.valueOf(num - 1));
            listBean.setIs_praise(2);
        }
        mForumContentAdapter.notifyItemChanged(position);
        Observable<BaseHttpResult> observable = mApi.forumAddState(getUserId(), listBean.getId(), 1);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult result) {
                // Codes 1, -2 and 2 keep the new state. Any other code restores num and flips
                // is_praise back. Example: is_praise 2 with count 5 becomes 1 with 6, and code 0
                // returns it to 2 with 5. Only onNext is overridden, so a network error leaves the
                // changed row as it is.
                if (result.getCode() != 1 && result.getCode() != -2 && result.getCode() != 2) {
                    listBean.setArticlepraisenum(String.valueOf(num));
                    listBean.setIs_praise(listBean.getIs_praise() == 1 ? 2 : 1);
                    mForumContentAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // autoRefresh fires the refresh listener from initData, so the first page loads by the
        // same path as a pull-down.
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSuccess success) {
        // Reloads from page 1 so the list is fetched again with getUserId() after the login.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
