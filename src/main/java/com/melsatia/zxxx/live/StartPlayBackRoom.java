/*
 * Requests replay data for a live id with getBjPlayBack. When the response code is 1, it points
 * the player SDK at the returned private domain and enters the playback room through
 * PBRoomUI.enterPBRoom with the replay id, token, live id, record type and course id. Any other
 * code shows a short toast saying the replay is still being generated.
 */
package com.melsatia.zxxx.live;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.BJYPlayerSDK;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.melsatia.zxxx.net.Api;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.PBRoomUI;
import com.yuluzhongde.network.http.HttpUtil;

/**
 * Fetches a replay's data and enters the playback room (as JumpActivity does). The title and
 * cover arguments are "" at every call site and are not used; neither is uid.
 */
public class StartPlayBackRoom {

    public static void startPlayBackRoom(Context context, String liveId, String title, String cover, int recordType, String uid, Api api, HttpUtil httpUtil, LifecycleProvider<Lifecycle.Event> provider) {
        // Forwards with an empty course id.
        startPlayBackRoom(context, liveId, title, cover, recordType, uid, "", api, httpUtil, provider);
    }

    public static void startPlayBackRoom(Context context, String liveId, String title, String cover, int recordType, String uid, String courseId, Api api, HttpUtil httpUtil, LifecycleProvider<Lifecycle.Event> provider) {
        // Only liveId identifies the replay; the x field is sent as an empty string.
        httpUtil.getNetData(provider, api.getBjPlayBack(liveId, ""), new LoadDialogObserver<BjPlayBackBean>(true) {
            @Override
            public void onNext(BjPlayBackBean bean) {
                if (bean.getCode() == 1) {
                    // Static player-SDK field; it must be set before enterPBRoom so that playback
                    // uses the returned domain.
                    BJYPlayerSDK.CUSTOM_DOMAIN = bean.getPrivate_domain();
                    PBRoomUI.enterPBRoom(context, bean.getAppliveid(), bean.getToken(), "-1", liveId, "0", recordType, courseId);
                } else {
                    // Any code other than 1, not only a replay still in progress, ends here.
                    Toast.makeText(context, "回放生成中！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
