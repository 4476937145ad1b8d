/*
 * Shows a two-level list in which getItemType sends OnlinePracticeBean nodes to the chapter
 * provider (type 1) and all other nodes to the section provider (type 2). Chapter rows show a
 * "share to unlock" label while locked, and once unlocked they expand or collapse when tapped.
 * Section rows draw their own rounded white card from the constructor's radius and open
 * AnswerActivity when their chapter is unlocked. Both providers send taps on locked items through
 * share, which does nothing until setShowShareInterface has been called.
 */
package com.melsatia.zxxx.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.activity.answer.AnswerActivity;
import com.melsatia.zxxx.bean.OnlinePracticeBean;
import com.melsatia.zxxx.bean.OnlinePracticeChildBean;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * Practice chapters (OnlinePracticeBean, expandable) with their sections (OnlinePracticeChildBean).
 * A chapter whose is_share is 0 is locked: tapping it or one of its sections hands the chapter's
 * data index to the share callback. An open section starts practising it in AnswerActivity.
 */
public class OnlinePracticeAdapter extends BaseNodeAdapter {

    public interface ShowShareInterface {
        void showShare(int position);
    }

    private ShowShareInterface mShowShareInterface;

    /**
     * @param radius corner radius in px of the section cards (rounded at the ends of a chapter)
     * @param type   the list type the host asked for; every type is drawn alike
     */
    public OnlinePracticeAdapter(int radius, String type) {
        super(null);
        addNodeProvider(new BaseNodeProvider() {
            @Override
            public int getItemViewType() {
                return 1;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_online_practice;
            }

            @Override
            public void convert(BaseViewHolder helper, BaseNode item) {
                OnlinePracticeBean bean = (OnlinePracticeBean) item;
                // Unlocked chapters get an empty label.
                helper.setText(R.id.tv_title, bean.getTitle())
                        .setText(R.id.tv_state, bean.getIs_share() == 0 ? "分享解锁" : "");
            }

            @Override
            public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
                if (((OnlinePracticeBean) data).getIs_share() == 0) {
                    share(position);
                } else {
                    // Shows or hides the sections under this chapter.
                    getAdapter().expandOrCollapse(position);
                }
            }
        });
        addNodeProvider(new BaseNodeProvider() {
            @Override
            public int getItemViewType() {
                return 2;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_online_practice_child;
            }

            @Override
            public void convert(BaseViewHolder helper, BaseNode item) {
                OnlinePracticeChildBean bean = (OnlinePracticeChildBean) item;
                helper.setText(R.id.tv_title, bean.getTitle());
                // itemPos picks which corners are rounded: 0 rounds the top, 2 the bottom, 3 both,
                // and any other value none. With radius 16, pos 3 gives 16 on every corner and pos
                // 1 gives a square card.
                int pos = bean.getItemPos();
                float top = pos == 0 || pos == 3 ? radius : 0;
                float bottom = pos == 2 || pos == 3 ? radius : 0;
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.WHITE);
                // The array holds eight values, an x and a y radius for each corner clockwise from
                // top-left. The first four therefore shape the top edge and the last four the
                // bottom edge.
                background.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
                helper.itemView.setBackground(background);
            }

            @Override
            public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
                // findParentNode returns -1 when no parent is found, and then the lock check is
                // skipped and the section opens.
                int parent = getAdapter().findParentNode(data);
                if (parent >= 0 && ((OnlinePracticeBean) getAdapter().getItem(parent)).getIs_share() == 0) {
                    share(parent);
                    return;
                }
                OnlinePracticeChildBean bean = (OnlinePracticeChildBean) data;
                Intent intent = new Intent(getContext(), AnswerActivity.class);
                intent.putExtra("title", bean.getTitle());
                // AnswerActivity reads these extras by key, and answerType is always 2 from this
                // screen.
                intent.putExtra("id", bean.getId());
                intent.putExtra("answerType", 2);
                getContext().startActivity(intent);
            }
        });
    }

    public void setShowShareInterface(ShowShareInterface showShareInterface) {
        mShowShareInterface = showShareInterface;
    }

    /**
     * Drops the request while no callback is set.
     */
    private void share(int position) {
        if (mShowShareInterface != null) {
            mShowShareInterface.showShare(position);
        }
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Any node that is not a chapter gets type 2, whose convert casts it to
        // OnlinePracticeChildBean, so any other node class throws ClassCastException.
        return data.get(position) instanceof OnlinePracticeBean ? 1 : 2;
    }
}
