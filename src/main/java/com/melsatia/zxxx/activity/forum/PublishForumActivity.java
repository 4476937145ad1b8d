package com.melsatia.zxxx.activity.forum;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.PublishForumAdapter;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

/**
 * Writes a forum post: text plus images picked from the system picker, shown as thumbnails.
 */
public class PublishForumActivity extends BaseActivity {
    private static final int REQUEST_IMAGE = 1;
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
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PublishForumAdapter();
        rvImg.setAdapter(mAdapter);
        findViewById(R.id.tv_add_img).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE));
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            LocalMedia media = new LocalMedia();
            media.setPath(data.getData().toString());
            media.setCompressPath(data.getData().toString());
            mAdapter.addData(media);
        }
    }

    private void publish() {
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mActivity, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder images = new StringBuilder();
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
