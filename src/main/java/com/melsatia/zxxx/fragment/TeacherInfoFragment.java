/*
 * Fills the teacher's name, description and photo from a LiveInfoBean passed in the arguments
 * under the "data" key. If there are no arguments, the views keep their layout defaults.
 */
package com.melsatia.zxxx.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melsatia.zxxx.bean.LiveInfoBean;
import com.lanririo.mapp.R;

public class TeacherInfoFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            LiveInfoBean liveInfoBean = bundle.getParcelable("data");
            // All three views read from this one teacher object.
            LiveInfoBean.TeacherBean teacherBean = liveInfoBean.getTeacher();
            mTvName.setText(teacherBean.getName());
            mTvDesc.setText(teacherBean.getDesc());
            // Applying CircleCrop as a bitmap transform draws the photo clipped to a circle. Glide
            // loads it asynchronously into mIvImg.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(mContext).load(teacherBean.getPic()).apply(options).into(mIvImg);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_teacher_info;
    }
}
