/*
 * Binds each hot-search tag of ForumSearchHistoryBean to one item_forum_hot_search row. Only the
 * tag's name is shown, in tv_name, and the tag id is not read here.
 */
package com.melsatia.zxxx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.ForumSearchHistoryBean;
import com.lanririo.mapp.R;

/**
 * Hot search tags shown as chips.
 */
public class ForumHotSearchAdapter extends BaseQuickAdapter<ForumSearchHistoryBean.TaglistBean, BaseViewHolder> {

    public ForumHotSearchAdapter() {
        super(R.layout.item_forum_hot_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, ForumSearchHistoryBean.TaglistBean item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
