/*
 * Lists search history entries as rows that each show one keyword.
 */
package com.melsatia.zxxx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.ForumSearchHistoryBean;
import com.lanririo.mapp.R;

public class SearchActAdapter extends BaseQuickAdapter<ForumSearchHistoryBean.UsearchBean, BaseViewHolder> {

    public SearchActAdapter() {
        super(R.layout.item_search);

    }

    @Override
    protected void convert(BaseViewHolder holder, ForumSearchHistoryBean.UsearchBean item) {
        // The keyword is set exactly as stored, with no trimming or length limit applied here.
        holder.setText(R.id.item_search_msg,item.getKeyword());
    }
}
