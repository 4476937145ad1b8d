/*
 * Shows one picture: onViewCreated loads the URL from the "imgurl" argument into iv_img with
 * Glide, and initData does nothing. Without arguments, the image is left unset.
 */
package com.melsatia.zxxx.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lanririo.mapp.R;

/**
 * 产品详情: the course's detail picture (argument "imgurl").
 */
public class CourseBuyListImgDetailFragment extends BaseFragment {

    @Override
    public int setContentView() {
        return R.layout.fragment_course_buy_list_img_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Because this runs in onViewCreated and not in initData, the load is repeated each
            // time the cached root view is handed back to the fragment.
            Glide.with(this).load(arguments.getString("imgurl")).into((ImageView) view.findViewById(R.id.iv_img));
        }
    }
}
