/*
 * Binds each glossary KnowledgeBean to an item_noun row showing only its title, and sets no click
 * handling.
 */
package com.melsatia.zxxx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.KnowledgeBean;
import com.lanririo.mapp.R;

/**
 * Glossary terms.
 */
public class NounAdapter extends BaseQuickAdapter<KnowledgeBean, BaseViewHolder> {

    public NounAdapter() {
        super(R.layout.item_noun);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
