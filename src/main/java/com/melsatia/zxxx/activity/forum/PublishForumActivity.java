/*
 * Collects a post's text and images, then sends both in one publish request. Images picked in the
 * gallery, up to nine per pick, come back through onActivityResult and are appended to the
 * thumbnail adapter; publish later joins that adapter's list into the request. A reply code of 1
 * closes the screen; any other code shows the server message and keeps the draft.
 */
package com.melsatia.zxxx.activity.forum;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.PublishForumAdapter;
import com.melsatia.zxxx.utils.GlideEngine;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

/**
 * Writes a forum post: text plus images picked and compressed with PictureSelector, shown as
 * thumbnails.
 */
public class PublishForumActivity extends BaseActivity {
    private EditText mEtContent;
    private PublishForumAdapter mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_publish_forum);
    }

    @Override
    public void initData() {
        setTitle("发布");
        mEtContent = findViewById(R.id.et_content);
        RecyclerView rvImg = findViewById(R.id.rv_img);
        // Three thumbnails per row.
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PublishForumAdapter();
        rvImg.setAdapter(mAdapter);
        // forResult(int) has an overload taking androidx.activity 1.2's ActivityResultLauncher, which
        // this build's androidx set lacks, so the form naming forResult(int)'s animations is used.
        findViewById(R.id.tv_add_img).setOnClickListener(v ->
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(new GlideEngine())
                        .maxSelectNum(9).isCompress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in));
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code with RESULT_OK is accepted, so a cancelled pick adds
        // nothing. Each pick is appended with addData, so repeated picks add up and the limit of
        // nine applies to each pick rather than to the total.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            mAdapter.addData(PictureSelector.obtainMultipleResult(data));
        }
    }

    private void publish() {
        String content = mEtContent.getText().toString().trim();
        // Text is required after trimming; a post with only images is refused.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mActivity, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder images = new StringBuilder();
        // Joins the compressed paths with commas and no trailing comma: two images give "p1,p2",
        // and no images give an empty string.
        for (LocalMedia media : mAdapter.getData()) {
            images.append(images.length() > 0 ? "," : "").append(media.getCompressPath());
        }
        mHttpUtil.getNetData(mProvider, mApi.forumPublish(getUserId_2(), content, images.toString()), new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult result) {
                Toast.makeText(mActivity, result.getCode() == 1 ? "发布成功" : result.getMsg(), Toast.LENGTH_SHORT).show();
                if (result.getCode() == 1) {
                    finish();
                }
            }
        });
    }
}
