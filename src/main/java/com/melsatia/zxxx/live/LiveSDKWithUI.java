package com.melsatia.zxxx.live;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.livecore.context.LPConstants;
import com.melsatia.zxxx.activity.live.BjLiveActivity;

/**
 * Opens the live classroom (BjLiveActivity) with the room's extras and the app's own:
 * "id" = live id, "courseid" = course id, and "recordType" 1: the watch time of every live lesson
 * entered here is recorded. The callers' entry type (2 lesson, 4 one-yuan course) is not that flag.
 */
public class LiveSDKWithUI {

    public static void enterRoom(Context context, long roomId, String sign, String liveId, LiveRoomUserModel user, int type, String courseId) {
        Intent intent = new Intent(context, BjLiveActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("sign", sign);
        intent.putExtra("userName", user.userName);
        intent.putExtra("userAvatar", user.userAvatar);
        intent.putExtra("userNumber", user.userNumber);
        intent.putExtra("userType", user.userType.name());
        intent.putExtra("id", liveId);
        intent.putExtra("recordType", 1);
        intent.putExtra("courseid", courseId);
        context.startActivity(intent);
    }

    public static class LiveRoomUserModel {
        final String userName;
        final String userAvatar;
        final String userNumber;
        final LPConstants.LPUserType userType;

        public LiveRoomUserModel(String userName, String userAvatar, String userNumber, LPConstants.LPUserType userType) {
            this.userName = userName;
            this.userAvatar = userAvatar;
            this.userNumber = userNumber;
            this.userType = userType;
        }
    }
}
