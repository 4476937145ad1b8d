/*
 * Lists the courseware of a live session that is passed as a parcelable under "data" in the
 * fragment arguments; with no arguments the list stays empty.
 */
package com.melsatia.zxxx.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsatia.zxxx.adapter.PPTAdapter;
import com.melsatia.zxxx.bean.LiveInfoBean;
import com.lanririo.mapp.R;

public class PPTFragment extends BaseFragment {

    @BindView(R.id.rl_list)
    RecyclerView mRlList;

    @Override
    protected void initData() {
        PPTAdapter adapter = new PPTAdapter();
        mRlList.setAdapter(adapter);
        mRlList.setLayoutManager(new LinearLayoutManager(mContext));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The bean's courseware list becomes the adapter's whole list, read once during
            // initData.
            LiveInfoBean bean = arguments.getParcelable("data");
            adapter.setList(bean.getCourseware());
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_ppt;
    }
}
