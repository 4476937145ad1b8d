/*
 * Shows the user's live courses as one mixed list of section titles and course rows, and handles
 * taps that open a course, enter a live room, toggle a reminder or book a free session. initData
 * sets up the adapter and its listeners, then starts a refresh at once. Every refresh calls
 * getNetData, which rebuilds the whole list from one response. Taps first require a login;
 * setRemind and setFreeAppointment change a row's isfree flag after the server accepts and then
 * redraw just that row. EventBus events for payment, project change and login each trigger a new
 * refresh.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.home.CourseBuyListDetailActivity;
import com.melsatia.zxxx.adapter.StudyLiveAdapter2;
import com.melsatia.zxxx.bean.DrawContentBean;
import com.melsatia.zxxx.bean.LiveCourseBean;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.OneRmbCoursePaySuccessBean;
import com.melsatia.zxxx.bean.RecommendBean;
import com.melsatia.zxxx.bean.SelectProjectBean;
import com.melsatia.zxxx.bean.StudyListTitle;
import com.melsatia.zxxx.bean.UpscaleBean;
import com.melsatia.zxxx.bean.UpscaleContentBean;
import com.melsatia.zxxx.live.StartLiveRoom;
import com.melsatia.zxxx.live.StartPlayBackRoom;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyLiveFragment extends BaseFragment {

    @BindView(R.id.rv_live_history)
    RecyclerView mRvLiveHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private int page = 1;
    private StudyLiveAdapter2 mStudyLiveAdapter;
    private TextView mTvEmpty;

    @Override
    public int setContentView() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mStudyLiveAdapter = new StudyLiveAdapter2();
        mRvLiveHistory.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLiveHistory.setAdapter(mStudyLiveAdapter);

        // Load-more is turned off because each response carries the whole list; only
        // pull-to-refresh reloads it.
        mRefreshLayout.setEnableLoadMore(false);

        mStudyLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every row tap is ignored until the user logs in; skipLogin is given the prompt to
            // show.
            if (!isLogin()){
                skipLogin("请登录后查看！");
                return;
            }
            int itemViewType = mStudyLiveAdapter.getItemViewType(position);
            // 111: recommended course item
            if (itemViewType == 111) {
                // The cast relies on view type 111 rows holding RecommendBean items.
                RecommendBean recommendBean = (RecommendBean) mStudyLiveAdapter.getItem(position);
                Intent intent = new Intent(getContext(), CourseBuyListDetailActivity.class);
                intent.putExtra("id", recommendBean.getCourseid());
                Log.i("获取id: ", "study----" + recommendBean.getCourseid());
                startActivity(intent);
            }

        });

        mStudyLiveAdapter.addChildClickViewIds(R.id.tv_button);
        mStudyLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!isLogin()){ skipLogin("请登录后查看！"); return; }
            int itemViewType = mStudyLiveAdapter.getItemViewType(position);
            // 666: upscale live item, 999: draw live item
            if (itemViewType == 666) {
                UpscaleContentBean upscaleContentBean = (UpscaleContentBean) mStudyLiveAdapter.getItem(position);
                if (upscaleContentBean != null) {
                    // Start type 1 enters the live room now. Otherwise the button toggles the
                    // reminder: isfree 1 sends "2" and any other value sends "1", and setRemind
                    // sets the flag to match on success.
                    if (upscaleContentBean.getStart_type() == 1) {
                        skipCourse(1, upscaleContentBean.getLives_id(), upscaleContentBean.getCourseid());
                    } else {
                        if (upscaleContentBean.getIsfree() == 1) {
                            setRemind("2", upscaleContentBean, position);
                        } else {
                            setRemind("1", upscaleContentBean, position);
                        }
                    }
                }
            } else if (itemViewType == 999) {
                DrawContentBean drawContentBean = (DrawContentBean) mStudyLiveAdapter.getItem(position);
                // A booked row (isfree 1) opens the live room if it has started, or else shows a
                // not-started toast; a row not yet booked asks the server for a free booking
                // first.
                if (drawContentBean.getIsfree() == 1) {
                    if (drawContentBean.getStart_type() == 1) {
                        skipCourse(1, drawContentBean.getLives_id(), drawContentBean.getCourseid());
                    } else {
                        Toast.makeText(mContext, "直播尚未开始", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    setFreeAppointment(drawContentBean.getFreeid(), drawContentBean, position);
                }
            }
        });

        // Inflated against mRefreshLayout for its layout params but not attached; the adapter
        // shows it when it has no rows, and onError puts messages into mTvEmpty.
        View inflate = getLayoutInflater().inflate(R.layout.layout_list_empty, mRefreshLayout, false);
        mTvEmpty = inflate.findViewById(R.id.tv_empty);
        mStudyLiveAdapter.setEmptyView(inflate);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNetData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getNetData();
        });

        // Here the first request is sent as soon as the views are set up, through the refresh
        // listener with page reset.
        mRefreshLayout.autoRefresh();
    }

    private void getNetData() {
        Observable<BaseHttpResult<LiveCourseBean>> liveCourse = mApi.getLiveCourse(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, liveCourse, new LoadDialogObserver<BaseHttpResult<LiveCourseBean>>() {
            @Override
            public void onNext(BaseHttpResult<LiveCourseBean> result) {
                if (result.getCode() == 1) {
                    LiveCourseBean liveCourseBean = result.getList();
                    // mixed list of section titles and course items
                    ArrayList data = new ArrayList<>();
                    // Rows are built in a fixed order: each upscale group's title and then its
                    // items, then the draw title and items, then a fixed recommendation title and
                    // items. Example: groups of 3 and 0 items, 1 draw item and 2 recommendations
                    // give 10 rows.
                    List<UpscaleBean> upscale = liveCourseBean.getUpscale();
                    for (int i = 0; i < upscale.size(); i++) {
                        UpscaleBean upscaleBean = upscale.get(i);
                        data.add(new StudyListTitle(upscaleBean.getNames()));
                        data.addAll(upscaleBean.getL_data());
                    }
                    LiveCourseBean.DrawBean draw = liveCourseBean.getDraw();
                    // The draw and recommendation titles are added even when their lists are
                    // empty, so those sections can appear as bare headings.
                    data.add(new StudyListTitle(draw.getCoursename()));
                    List<DrawContentBean> livedata = draw.getLivedata();
                    if (!livedata.isEmpty()) {
                        data.addAll(livedata);
                    }
                    data.add(new StudyListTitle("推荐学习"));
                    List<RecommendBean> recommend = liveCourseBean.getRecommend();
                    if (!recommend.isEmpty()) {
                        data.addAll(recommend);
                    }

                    mRefreshLayout.finishRefresh();
                    // setList replaces all rows, so a refresh does not duplicate items.
                    mStudyLiveAdapter.setList(data);
                    page++;
                } else {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The message lands in the empty view, so it is visible only while the adapter has
                // no rows.
                mTvEmpty.setText(e.getMessage());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Start type 1 opens the live room and any other value opens the playback room with two empty
     * string arguments; both pass the fixed value 2 and the fragment's shared API and HTTP
     * helpers.
     */
    private void skipCourse(int startType, String lives_id, String course_id) {
        if (startType == 1) {
            StartLiveRoom.startLiveRoom(mContext, lives_id, 2, getUserId(), course_id, mApi, mHttpUtil, mProvider);
        } else {
            StartPlayBackRoom.startPlayBackRoom(mContext, lives_id, "", "", 2, getUserId(), course_id, mApi, mHttpUtil, mProvider);
        }
    }

    /**
     * Each of these subscribers runs on the main thread and reloads the list through autoRefresh,
     * so a payment, a project switch or a login shows current data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneRmbCoursePaySuccessBean(OneRmbCoursePaySuccessBean bean){
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据切换项目刷新数据
     * @param bean bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seltctProjectBean(SelectProjectBean bean){
        mRefreshLayout.autoRefresh();
    }

    /**
     * 登录后刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSuccess success){
        mRefreshLayout.autoRefresh();
    }


    /**
     * isTo is sent to the server unchanged. On success "1" sets isfree to 1 and any other value
     * sets it to 2, and the row is redrawn at its adapter position, which is pos plus the header
     * count.
     */
    private void setRemind(String isTo, UpscaleContentBean upscaleContentBean, int pos) {
        Observable<BaseHttpResult> setRemind = mApi.getSetRemind(getUserId(), upscaleContentBean.getLives_id(), isTo, upscaleContentBean.getStart_times());
        mHttpUtil.getNetData(mProvider, setRemind, new LoadDialogObserver<BaseHttpResult>(true) {
            @Override
            public void onNext(BaseHttpResult result) {
                if (result.getCode() == 1) {
                    if ("1".equals(isTo)) {
                        upscaleContentBean.setIsfree(1);
                        mStudyLiveAdapter.notifyItemChanged(pos + mStudyLiveAdapter.getHeaderLayoutCount());
                    } else {
                        upscaleContentBean.setIsfree(2);
                        mStudyLiveAdapter.notifyItemChanged(pos + mStudyLiveAdapter.getHeaderLayoutCount());
                    }
                } else {
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Result codes 1 and 2 both mark the row booked and redraw it at pos plus the header count;
     * codes 0 and 3 only show a toast, and any other code does nothing.
     */
    private void setFreeAppointment(String freeid, DrawContentBean drawContentBean, int pos) {
        Observable<BaseHttpResult> freeAppointment = mApi.getSetFreeAppointment(getUserId(), freeid);
        mHttpUtil.getNetData(mProvider, freeAppointment, new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult result) {
                if (result.getCode() == 0) {
                    Toast.makeText(mContext, "预约失败", Toast.LENGTH_SHORT).show();
                } else if (result.getCode() == 1) {
                    Toast.makeText(mContext, "预约成功", Toast.LENGTH_SHORT).show();
                    drawContentBean.setIsfree(1);
                    mStudyLiveAdapter.notifyItemChanged(pos + mStudyLiveAdapter.getHeaderLayoutCount());
                }else if (result.getCode() == 2) {
                    Toast.makeText(mContext, "预约成功", Toast.LENGTH_SHORT).show();
                    drawContentBean.setIsfree(1);
                    mStudyLiveAdapter.notifyItemChanged(pos + mStudyLiveAdapter.getHeaderLayoutCount());
                } else if (result.getCode() == 3) {
                    Toast.makeText(mContext, "课程未领取", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
