/*
 * Reuses VideoActivity's player but gets the URL from the server instead of the "url" extra.
 * super.initData must run first so the video view exists before play is called. Missing "id" or
 * "parentId" extras default to 0.
 */
package com.melsatia.zxxx.activity.my;

import android.widget.Toast;

import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;

/**
 * Plays a course video: extra "id" (video) of course "parentId" (both int), titled by extra "title".
 */
public class CourseVideoPlayActivity extends VideoActivity {

    @Override
    public void initData() {
        super.initData();
        int id = getIntent().getIntExtra("id", 0);
        int parentId = getIntent().getIntExtra("parentId", 0);
        mHttpUtil.getNetData(mProvider, mApi.getCourseVideo(getUserId_2(), id, parentId), new LoadDialogObserver<BaseHttpResult<String>>(true) {
            @Override
            public void onNext(BaseHttpResult<String> data) {
                if (data.getCode() == 1) {
                    // The playable URL arrives as the String in getList.
                    play(data.getList());
                } else {
                    Toast.makeText(mActivity, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
