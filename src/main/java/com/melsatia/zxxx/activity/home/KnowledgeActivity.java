/*
 * Hosts NounFragment in the fl_content container under a fixed title. The fragment supplies the
 * whole list, so this screen only adds it once in initData.
 */
package com.melsatia.zxxx.activity.home;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.fragment.NounFragment;
import com.lanririo.mapp.R;

/**
 * Knowledge points: hosts the glossary list.
 */
public class KnowledgeActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_knowledge);
    }

    @Override
    public void initData() {
        setTitle("知识点");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NounFragment()).commit();
    }
}
