/*
 * A TextSwitcher that shows one line of a string list at a time and can advance through it on a
 * timer. mScroll runs on the main-thread handler: it moves mCurrentIndex forward, sets the text
 * (which plays the slide-up animation), and posts itself again. startAutoScroll and stopAutoScroll
 * start and end that loop. Clicks report the index currently shown.
 */
package com.melsatia.zxxx.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Headline ticker: shows one line of the list at a time and scrolls up to the next one every
 * still time while auto scroll runs. A click reports the index of the line shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The runnable always reposts itself, even with an empty list, so the loop keeps running until
     * stopAutoScroll removes it.
     */
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (!mTextList.isEmpty()) {
                // Wraps around to the start. With 3 lines, index 2 becomes (2 + 1) % 3 = 0.
                mCurrentIndex = (mCurrentIndex + 1) % mTextList.size();
                setText(mTextList.get(mCurrentIndex));
            }
            // mStillTime is read on each repost, so a setTextStillTime call changes the gap from
            // the next switch on.
            mHandler.postDelayed(this, mStillTime);
        }
    };

    private ArrayList<String> mTextList = new ArrayList<>();
    /**
     * -1 means no line is shown; the click handler ignores clicks until an index is in range.
     */
    private int mCurrentIndex = -1;
    private long mStillTime = 3000;
    private OnItemClickListener mListener;

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setAnimTime(300);
        setOnClickListener(v -> {
            if (mListener != null && mCurrentIndex >= 0 && mCurrentIndex < mTextList.size()) {
                mListener.onItemClick(mCurrentIndex);
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public void setAnimTime(long animTime) {
        // The incoming line slides from one view height below up to its place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        // The outgoing line slides from its place up by its own height.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long stillTime) {
        mStillTime = stillTime;
    }

    /** Replaces the lines and shows the first one. */
    public void setTextList(ArrayList<String> textList) {
        // The caller's list is kept by reference, not copied; null becomes an empty list.
        mTextList = textList == null ? new ArrayList<>() : textList;
        mCurrentIndex = mTextList.isEmpty() ? -1 : 0;
        // setCurrentText shows the first line without the slide animation.
        setCurrentText(mTextList.isEmpty() ? "" : mTextList.get(0));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void startAutoScroll() {
        // Removing first means repeated calls never run two loops at once.
        mHandler.removeCallbacks(mScroll);
        // The first switch comes after one still time, so the first line stays up for the full
        // interval.
        mHandler.postDelayed(mScroll, mStillTime);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mScroll);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
