/*
 * Forms the parent level of a two-level tree for a node-based adapter. getChildNode returns only
 * the list handed to setBaseNodes. The parsed children list is never used as child nodes
 * automatically.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

// A parent row of the practice tree: its children become its nodes (setBaseNodes).
public class OnlinePracticeBean extends BaseExpandNode {

    private String id;
    private int is_share;
    private List<OnlinePracticeChildBean> children;
    /**
     * transient keeps this list out of Java serialization. It stays null until setBaseNodes is
     * called, and the parent then reports no children to the tree adapter.
     */
    private transient List<BaseNode> baseNodes;

    public String getId() {
        return id;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public List<OnlinePracticeChildBean> getChildren() {
        return children;
    }

    public void setBaseNodes(List<BaseNode> baseNodes) {
        this.baseNodes = baseNodes;
    }

    /**
     * The node adapter builds the expanded rows from this list. Filling children alone, without
     * calling setBaseNodes, leaves the group empty when it is expanded.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return baseNodes;
    }

    private String title;

    public String getTitle() {
        return title;
    }
}
