/*
 * Lets the user pick a study project from the server's list and stores it in MMKV. When the user
 * is logged in or came from login, the server is updated first. getNetData loads the list and
 * preselects the entry that matches the current project id. Tapping a row moves the selection, and
 * the confirm button acts on it. Other screens learn of the change through the EventBus events
 * LoginSuccess or SelectProjectBean.
 */
package com.melsatia.zxxx.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.adapter.SelectSubjectAdapter;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.SelectProjectBean;
import com.melsatia.zxxx.bean.SelectSubjectApiBean;
import com.melsatia.zxxx.bean.SelectSubjectBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择专业
 */
public class SelectSubjectActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private SelectSubjectAdapter mSelectSubjectAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_subject);
    }

    @Override
    public void initData() {
        StatusBarUtil.setDarkMode(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mSelectSubjectAdapter = new SelectSubjectAdapter();
        mRvList.setAdapter(mSelectSubjectAdapter);
        mSelectSubjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectSubjectAdapter.selectItem(position);
        });
        // A blank footer, dimen_65 high, adds empty space at the end of the list.
        View view=new View(mActivity);
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelOffset(R.dimen.dimen_65));
        view.setLayoutParams(layoutParams);
        mSelectSubjectAdapter.addFooterView(view);

        mRefreshLayout.autoRefresh();
        // Only pull-to-refresh is used, because the whole subject list arrives in a single reply.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getNetData();
        });
    }

    private void getNetData() {
        Observable<SelectSubjectBean> subjectList = mApi.getSubjectList();
        mHttpUtil.getNetData(mProvider, subjectList, new LoadDialogObserver<SelectSubjectBean>() {
            @Override
            public void onNext(SelectSubjectBean bean) {
                List<SelectSubjectBean.ListBean> list = bean.getList();
                // If several entries match, the last one stays selected; if none match, the
                // adapter keeps its own default selection.
                for (int i = 0; i < list.size(); i++) {
                    if (getProjectId().equals(list.get(i).getId())) {
                        mSelectSubjectAdapter.setSelectPosition(i);
                    }
                }
                // The selection is set before setList, so the first drawing of the list already
                // shows it.
                mSelectSubjectAdapter.setList(list);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * An empty list ignores the confirm button. For a guest (not logged in, no "login" extra), the
     * project is stored only locally, LoginSuccess is posted and the main screen opens. Else the
     * server switch must succeed before local storage changes. If the "login" extra is set, the user is also
     * marked logged in and sent to the main screen.
     */
    @OnClick({R.id.tv_button, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_button:
                if (mSelectSubjectAdapter.getData().isEmpty()){
                    return;
                }
                // getItem can return null, which the next check uses to do nothing when the
                // selected position holds no item.
                SelectSubjectBean.ListBean item = mSelectSubjectAdapter.getItem(mSelectSubjectAdapter.getSelectPosition());
                if (item != null) {
                    MMKV mmkv = MMKV.defaultMMKV();
                    if (!mmkv.getBoolean("isLogin", false) && !getIntent().getBooleanExtra("login", false)){
                        mmkv.encode("projectid",item.getId());
                        mmkv.encode("projectName",item.getName());
                        EventBus.getDefault().post(new LoginSuccess());
                        startActivity(new Intent(mActivity,MainActivity.class));
                        finish();
                    }else {
                        Observable<SelectSubjectApiBean> changeProject = mApi.getChangeProject(getUserId_2(), item.getId());
                        // Local storage changes only in onNext, after the request succeeds; the
                        // reply body itself is not checked.
                        mHttpUtil.getNetData(mProvider, changeProject, new LoadDialogObserver<SelectSubjectApiBean>() {
                            @Override
                            public void onNext(SelectSubjectApiBean bean) {
                                MMKV mmkv = MMKV.defaultMMKV();
                                mmkv.encode("projectid", item.getId()+"");
                                mmkv.encode("projectName", item.getName());
                                // SelectProjectBean tells listening screens that the project has
                                // changed.
                                EventBus.getDefault().post(new SelectProjectBean());
                                Toast.makeText(mActivity, "切换成功", Toast.LENGTH_SHORT).show();
                                if (getIntent().getBooleanExtra("login",false)){
                                    mmkv.encode("isLogin",true);
                                    startActivity(new Intent(mActivity,MainActivity.class));
                                    EventBus.getDefault().post(new LoginSuccess());
                                }
                                finish();
                            }
                        });
                    }
                }
                break;
        }
    }
}
