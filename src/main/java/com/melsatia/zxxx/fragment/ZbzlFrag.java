/*
 * Shows a paged list of study materials whose row button either downloads a file or previews the
 * downloaded copy. A refresh resets page to 1 and replaces the rows, and load-more appends the
 * next page. The page field is shared by both listeners and the response handler, which advances
 * it after each successful response. A DownloadSuccess event arriving over EventBus redraws every
 * row so each one reflects its changed state.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsatia.zxxx.activity.my.ContractPreviewActivity;
import com.melsatia.zxxx.adapter.StudyDataAdapter;
import com.melsatia.zxxx.bean.DownloadSuccess;
import com.melsatia.zxxx.bean.XueXiZiLiaoModle;
import com.melsatia.zxxx.service.DownloadNoticeService2;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZbzlFrag extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    private StudyDataAdapter zhiboAdapter;
    private int page = 1;
    private View emptyView;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        zhiboAdapter = new StudyDataAdapter();
        rv.setAdapter(zhiboAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // page is reset before the request so the response takes the replace branch rather than
        // the append branch.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNetData();
        });
        // Load-more requests whatever page the last successful response left in the page field.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getNetData());
        refreshLayout.autoRefresh();

        emptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, rv, false);
        // The empty view starts hidden and is made visible only when a first-page response comes
        // back empty.
        emptyView.setVisibility(View.GONE);

        zhiboAdapter.setEmptyView(emptyView);
        zhiboAdapter.addChildClickViewIds(R.id.tv_button);
        zhiboAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            XueXiZiLiaoModle.ListBean listBean = zhiboAdapter.getItem(position);
            if (listBean != null) {
                // A row with an empty fileurl only shows a toast; it neither downloads nor
                // previews.
                if (!TextUtils.isEmpty(listBean.getFileurl())) {
                    // State 2 starts a download. The row is set to state 3 and redrawn first, so a
                    // second tap matches neither branch. State 1 previews the file at the app's
                    // external files directory joined with the title, which is the same title
                    // passed to the download service. Any other state does nothing.
                    if (listBean.getState() == 2) {
                        listBean.setState(3);
                        zhiboAdapter.notifyItemChanged(position);
                        //下载文件
                        DownloadNoticeService2.startService(getActivity(), listBean.getFileurl(), listBean.getTitle());
                    } else if (listBean.getState() == 1) {
                        //跳转预览文件
                        String filePath  = mContext.getExternalFilesDir("") + "/" + listBean.getTitle();
                        Intent intent = new Intent(mContext, ContractPreviewActivity.class);
                        intent.putExtra("path", filePath);
                        intent.putExtra("title", "资料预览");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, "暂无资料！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getNetData() {
        // page starts at 1, so the first request and every refresh ask for page 1.
        Observable<XueXiZiLiaoModle> observable = mApi.getXueXiZiLiao(getUserId(), getProjectId(), page);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<XueXiZiLiaoModle>() {
            @Override
            public void onNext(XueXiZiLiaoModle modle) {
                if (modle.getCode() == 1) {
                    List<XueXiZiLiaoModle.ListBean> list = modle.getList();
                    // For page 1, the rows are replaced and the refresh is finished. For later
                    // pages, a non-empty list is appended, an empty list shows a toast, and the
                    // load-more is finished.
                    if (page == 1) {
                        zhiboAdapter.setList(list);
                        refreshLayout.finishRefresh();
                        if (list.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!list.isEmpty()) {
                            zhiboAdapter.addData(list);
                        } else {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.finishLoadMore();
                    }
                    // page advances after every code-1 response, even an empty one. For example, a
                    // refresh fetches page 1 and leaves page at 2; the next load-more fetches page
                    // 2 and leaves page at 3.
                    page++;
                } else {
                    // A non-1 code leaves page unchanged, so a retry asks for the same page. Both
                    // indicators are finished because either one could have started the request.
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On error, page is not advanced and both the refresh and load-more indicators are
                // closed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    public int setContentView() {
        return R.layout.frag_ziliao;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadSuccess(DownloadSuccess success){
        // The event's content is not read; every row is redrawn from its current bean state.
        zhiboAdapter.notifyDataSetChanged();
    }
}
