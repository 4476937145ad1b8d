package com.melsatia.zxxx.activity.home;

import android.content.Intent;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.lanririo.mapp.R;

/**
 * Mock exams: one entry per exam kind (c_type 1, 2), each opening MoNiExamActivity. Extra "page"
 * (0-based, from an ad) opens that entry at once.
 */
public class FreeActivity extends BaseActivity {

    private static final String[] TITLES = {"历年真题", "全真模拟"};

    @Override
    public void initView() {
        setContentView(R.layout.activity_free);
    }

    @Override
    public void initData() {
        setTitle("模拟考试");
        findViewById(R.id.tv_zt).setOnClickListener(v -> openExams(0));
        findViewById(R.id.tv_mn).setOnClickListener(v -> openExams(1));
        int page = getIntent().getIntExtra("page", -1);
        if (page >= 0 && page < TITLES.length) {
            openExams(page);
        }
    }

    /** The exam list of one kind; its category menu narrows it further. */
    private void openExams(int page) {
        Intent intent = new Intent(mActivity, MoNiExamActivity.class);
        intent.putExtra("c_type", String.valueOf(page + 1));
        intent.putExtra("title", TITLES[page]);
        startActivity(intent);
    }
}
