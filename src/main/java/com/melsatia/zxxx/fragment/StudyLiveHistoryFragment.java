/*
 * Shows the signed-in user's study history in a pull-to-refresh list and routes each row's button
 * to a live room, a playback room or a video player. The row's list_type, is_lived and appliveid
 * decide where the button goes. Data loads when the fragment starts, when the user pulls to
 * refresh, and when a payment, project-selection or login event arrives over EventBus; each of
 * these goes through the same refresh listener. Every load replaces the whole list. Load-more is
 * turned off. The EventBus registration in initData is paired with the unregistration in
 * onDestroy.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.my.CourseVideoPlayActivity;
import com.melsatia.zxxx.activity.my.VideoActivity;
import com.melsatia.zxxx.adapter.StudyLiveHistoryAdapter;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.OneRmbCoursePaySuccessBean;
import com.melsatia.zxxx.bean.SelectProjectBean;
import com.melsatia.zxxx.bean.StudyHistoryBean;
import com.melsatia.zxxx.live.StartLiveRoom;
import com.melsatia.zxxx.live.StartPlayBackRoom;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyLiveHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_live_history)
    RecyclerView mRvLive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private StudyLiveHistoryAdapter mStudyLiveAdapter;
    private int page = 1;
    private TextView mTvEmpty;

    @Override
    protected void initData() {
        // The three @Subscribe methods below receive events only between this call and the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mStudyLiveAdapter = new StudyLiveHistoryAdapter();
        mRvLive.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLive.setAdapter(mStudyLiveAdapter);
        // Only taps on the tv_button view inside a row reach the listener below; taps elsewhere on
        // the row do nothing.
        mStudyLiveAdapter.addChildClickViewIds(R.id.tv_button);
        mStudyLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Login is checked before the row is read, so a signed-out user is sent to the login
            // screen even when the row exists.
            if (!isLogin()) {
                skipLogin("请登录后查看！");
                return;
            }
            StudyHistoryBean studyHistoryBean = mStudyLiveAdapter.getItem(position);
            if (studyHistoryBean == null) {
                return;
            }
            // For list_type 1 with is_lived 1: an appliveid of "0" opens VideoActivity with
            // video_url, and any other value opens the playback room. For list_type 1 with any
            // other is_lived, the live room opens. For list_type 2, the rule is the same as
            // list_type 1 with is_lived 1. For list_type 3, CourseVideoPlayActivity opens. Any
            // other list_type does nothing.
            if (studyHistoryBean.getList_type() == 1) { // 直播
                if (studyHistoryBean.getIs_lived() == 1) {
                    // Calling equals on the literal means a null appliveid is treated like any
                    // value other than "0" and goes to the playback room.
                    if ("0".equals(studyHistoryBean.getAppliveid())) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("id", studyHistoryBean.getId());
                        intent.putExtra("url", studyHistoryBean.getVideo_url());
                        intent.putExtra("title", "正在播放");
                        startActivity(intent);
                    } else {
                        skipCourse(2, studyHistoryBean.getId(), studyHistoryBean.getCourse_id());
                    }
                } else {
                    skipCourse(1, studyHistoryBean.getId(), studyHistoryBean.getCourse_id());
                }
            } else if (studyHistoryBean.getList_type() == 2) { // 回放
                if ("0".equals(studyHistoryBean.getAppliveid())) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("id", studyHistoryBean.getId());
                    intent.putExtra("url", studyHistoryBean.getVideo_url());
                    intent.putExtra("title", "正在播放");
                    startActivity(intent);
                } else {
                    skipCourse(2, studyHistoryBean.getId(), studyHistoryBean.getCourse_id());
                }
            } else if (studyHistoryBean.getList_type() == 3) { // 点播
                Intent intent = new Intent(mContext, CourseVideoPlayActivity.class);
                // Both ids are parsed to int here, so a non-numeric id or course_id throws
                // NumberFormatException before the activity starts.
                intent.putExtra("id", Integer.parseInt(studyHistoryBean.getId()));
                intent.putExtra("parentId", Integer.parseInt(studyHistoryBean.getCourse_id()));
                intent.putExtra("title", studyHistoryBean.getChapter_title());
                mContext.startActivity(intent);
            }

        });
        // The layout is inflated with refreshLayout as its parent only for layout parameters and
        // is not attached. The adapter shows it in place of rows while the list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty, mRefreshLayout, false);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mStudyLiveAdapter.setEmptyView(view);
        // When signed out, the refresh is finished at once so the header does not keep spinning,
        // and the list keeps whatever it last showed.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (isLogin()) {
                getNetData();
            }else {
                mRefreshLayout.finishRefresh();
            }
        });
        // autoRefresh fires the listener above, so the first load also passes through the login
        // check. Load-more stays off because one request returns the whole history.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void getNetData() {
        // The request carries only the user and project ids, with no page number, so each response
        // is the complete list.
        Observable<BaseHttpResult<List<StudyHistoryBean>>> observable = mApi.getStudyHistory(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<List<StudyHistoryBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<StudyHistoryBean>> bean) {
                // Only code 1 replaces the rows; any other code leaves the previous rows in place.
                // The refresh header is finished in both cases.
                if (bean.getCode() == 1) {
                    List<StudyHistoryBean> list = bean.getList();
                    mStudyLiveAdapter.setList(list);
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first, then the header is closed so the
                // refresh does not hang.
                super.onError(e);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 1直播 2回放
     */
    private void skipCourse(int type, String curriculumId, String courseId) {
        // A type of 1 opens the live room; any other type opens the playback room with two empty
        // strings. Both calls pass the current user id and course id.
        if (type == 1) {
            StartLiveRoom.startLiveRoom(mContext, curriculumId, 2, getUserId(), courseId, mApi, mHttpUtil, mProvider);
        } else {
            StartPlayBackRoom.startPlayBackRoom(mContext, curriculumId, "", "", 2, getUserId(), courseId, mApi, mHttpUtil, mProvider);
        }
    }

    /**
     * This handler and the two below each call autoRefresh, so every event reloads through the
     * refresh listener and its login check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneRmbCoursePaySuccessBean(OneRmbCoursePaySuccessBean bean) {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_live_history;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seltctProjectBean(SelectProjectBean selectProjectBean) {
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSuccess loginSuccess) {
        mRefreshLayout.autoRefresh();
    }
}
