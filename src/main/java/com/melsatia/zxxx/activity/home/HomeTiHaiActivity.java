/*
 * Hosts OnlinePracticeFragment in the fl_content container under a fixed title. initData adds the
 * fragment in one committed transaction, and the fragment handles everything shown on screen.
 */
package com.melsatia.zxxx.activity.home;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.fragment.OnlinePracticeFragment;
import com.lanririo.mapp.R;

/**
 * Question-sea practice: hosts the online practice list.
 */
public class HomeTiHaiActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_ti_hai);
    }

    @Override
    public void initData() {
        setTitle("题海练习");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new OnlinePracticeFragment()).commit();
    }
}
