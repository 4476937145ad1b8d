package com.melsatia.zxxx.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanririo.mapp.R;

/**
 * One first-run guide page: a full-screen image.
 */
public class GuideFragment extends BaseFragment {

    /** page (1-4) only numbers the page for the caller; the image alone makes it. */
    public static GuideFragment newInstance(int resId, int page) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resId", resId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view).setImageResource(requireArguments().getInt("resId"));
    }
}
