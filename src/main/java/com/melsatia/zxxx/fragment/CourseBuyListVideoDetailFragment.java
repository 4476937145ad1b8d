/*
 * Lists a course's chapters in a vertical RecyclerView. onViewCreated builds an adapter that
 * prefixes each ZjdataBean title with its row number, and fills it from the parcelable list
 * argument "data". No network request is made, and initData is empty.
 */
package com.melsatia.zxxx.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.CourseBuyListDetailBean;
import com.lanririo.mapp.R;

/**
 * 课程大纲: the course's chapters (argument "data").
 */
public class CourseBuyListVideoDetailFragment extends BaseFragment {

    @Override
    public int setContentView() {
        return R.layout.fragment_course_buy_list_video_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is built on every onViewCreated, so the list is set up again whenever the
        // view is handed back.
        BaseQuickAdapter<CourseBuyListDetailBean.ZjdataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<CourseBuyListDetailBean.ZjdataBean, BaseViewHolder>(R.layout.item_course_buy_list_video_detail) {
                    @Override
                    protected void convert(BaseViewHolder helper, CourseBuyListDetailBean.ZjdataBean item) {
                        // The number comes from the row's layout position plus one; for example,
                        // the third row reads "3. " followed by its title.
                        helper.setText(R.id.tv_title, (helper.getLayoutPosition() + 1) + ". " + item.getTitle());
                    }
                };
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // Without arguments, the adapter keeps its initial empty list.
        if (getArguments() != null) {
            adapter.setList(getArguments().getParcelableArrayList("data"));
        }
    }
}
