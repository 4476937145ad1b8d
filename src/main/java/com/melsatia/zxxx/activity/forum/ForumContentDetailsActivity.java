/*
 * Shows one forum post from the bean in the "data" extra and toggles its like on the server using
 * the "id" extra. The like state and count are copied into fields at start. like() updates those
 * fields from the reply, redraws them with showLike, and broadcasts the change on EventBus.
 */
package com.melsatia.zxxx.activity.forum;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.ForumListBean;
import com.melsatia.zxxx.bean.UpdateForumData;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import org.greenrobot.eventbus.EventBus;

/**
 * One forum post (extras "id" and "data" = the ForumListBean) with its like. A like change is
 * posted as UpdateForumData so the feeds redraw the row.
 */
public class ForumContentDetailsActivity extends BaseActivity {
    private String id;
    private TextView mTvLike;
    /** 1 = liked, 2 = not liked; kept here so the bean handed in stays untouched */
    private int isPraise;
    private int praiseNum;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_content_details);
    }

    @Override
    public void initData() {
        setTitle("详情");
        id = getIntent().getStringExtra("id");
        // The extras must hold a "data" bean. Nothing is fetched here, so the post appears as it
        // was when the screen was opened.
        ForumListBean bean = (ForumListBean) getIntent().getExtras().get("data");
        Glide.with(this).load(bean.getHeadpic()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getUsername());
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getCreate_time());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        LinearLayout llImg = findViewById(R.id.ll_img);
        // Each image gets its own full-width view, added in list order; a null image list adds
        // nothing.
        if (bean.getImages() != null) {
            for (String url : bean.getImages()) {
                ImageView iv = new ImageView(this);
                iv.setAdjustViewBounds(true);
                llImg.addView(iv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Glide.with(this).load(url).into(iv);
            }
        }
        isPraise = bean.getIs_praise();
        // The count arrives as a string and is parsed once. Later changes are counted locally and
        // are not refetched.
        praiseNum = Integer.parseInt(bean.getArticlepraisenum());
        mTvLike = findViewById(R.id.tv_like);
        showLike();
        mTvLike.setOnClickListener(v -> like());
    }

    private void showLike() {
        mTvLike.setText("赞 " + praiseNum);
        mTvLike.setTextColor(ContextCompat.getColor(this, isPraise == 1 ? R.color.colorRed : R.color.colorLoginGray));
    }

    /** Toggles the like. The reply says the new state (1 liked, 2 taken back); the feeds get it as applied (code 1). */
    private void like() {
        mHttpUtil.getNetData(mProvider, mApi.forumAddState(getUserId_2(), id, 1), new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult result) {
                int state = result.getCode();
                // Any other code leaves the state and count unchanged. For example, a count of 5
                // with reply 1 becomes 6 shown in red, and a following reply of 2 brings it back
                // to 5.
                if (state == 1 || state == 2) {
                    isPraise = state;
                    praiseNum += state == 1 ? 1 : -1;
                    showLike();
                    EventBus.getDefault().post(new UpdateForumData(id, state, 1));
                }
            }
        });
    }
}
