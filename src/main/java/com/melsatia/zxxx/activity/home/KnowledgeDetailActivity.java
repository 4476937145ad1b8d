/*
 * Loads one knowledge point by its "id" extra and fills the name and content views from the reply.
 * The load runs once, from initData.
 */
package com.melsatia.zxxx.activity.home;

import android.widget.TextView;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.KnowledgeBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

/**
 * One knowledge point (extra "id"), titled by extra "title" if given.
 */
public class KnowledgeDetailActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_knowledge_detail);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        // The intent's title is used when present; otherwise a default title is set.
        setTitle(title != null ? title : "知识点详情");
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvContent = findViewById(R.id.tv_content);
        mHttpUtil.getNetData(mProvider, mApi.getKnowledgeDetail(getIntent().getStringExtra("id")), new LoadDialogObserver<BaseHttpResult<KnowledgeBean>>(true) {
            @Override
            public void onNext(BaseHttpResult<KnowledgeBean> data) {
                // On code 1 the name and content come from the returned bean. Otherwise the server
                // message goes into the content view and the name view is left unset.
                if (data.getCode() == 1) {
                    tvName.setText(data.getList().getTitle());
                    tvContent.setText(data.getList().getContent());
                } else {
                    tvContent.setText(data.getMsg());
                }
            }
        });
    }
}
