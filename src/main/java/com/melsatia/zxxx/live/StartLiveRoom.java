/*
 * Requests room data for a live id with getBjLive and, when the response arrives, builds a Student
 * user from its model and enters the room through LiveSDKWithUI.enterRoom. The room id, signature,
 * live id and course id pass straight through to the activity's extras.
 */
package com.melsatia.zxxx.live;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.melsatia.zxxx.net.Api;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.http.HttpUtil;

/**
 * Fetches a live room's data and enters it (as JumpActivity does).
 */
public class StartLiveRoom {

    public static void startLiveRoom(Context context, String liveId, int type, String uid, Api api, HttpUtil httpUtil, LifecycleProvider<Lifecycle.Event> provider) {
        // Forwards with an empty course id, which enterRoom places in the "courseid" extra.
        startLiveRoom(context, liveId, type, uid, "", api, httpUtil, provider);
    }

    public static void startLiveRoom(Context context, String liveId, int type, String uid, String courseId, Api api, HttpUtil httpUtil, LifecycleProvider<Lifecycle.Event> provider) {
        httpUtil.getNetData(provider, api.getBjLive(uid, liveId, ""), new LoadDialogObserver<BjLiveBean>(true) {
            @Override
            public void onNext(BjLiveBean bjLiveBean) {
                // A static SDK field assigned before each entry, so it stays in effect for any
                // later LiveSDK use in the process.
                LiveSDK.customEnvironmentPrefix = "e37182130";
                BjLiveBean.ModelBean model = bjLiveBean.getModel();
                // Every user entering through here is a Student; the name, avatar and number come
                // from the server, not from local state.
                LiveSDKWithUI.LiveRoomUserModel user = new LiveSDKWithUI.LiveRoomUserModel(model.getUser_name(), model.getUser_avatar(), model.getUser_number(), LPConstants.LPUserType.Student);
                // Long.parseLong throws NumberFormatException when room_id is null or not a
                // decimal integer.
                LiveSDKWithUI.enterRoom(context, Long.parseLong(model.getRoom_id()), bjLiveBean.getSign(), liveId, user, type, courseId);
            }
        });
    }
}
