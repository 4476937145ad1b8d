package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class OnlinePracticeChildBean extends BaseNode {

    // 0 first, 1 middle, 2 last, 3 only child; set by the host for the row's look.
    private int itemPos;

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
