package com.melsatia.zxxx.utils;

import android.content.Context;
import android.content.Intent;

import com.melsatia.zxxx.activity.live.BjPlaybackActivity;

/**
 * Opens the playback room (BjPlaybackActivity) with the room's extras and the app's own:
 * "lives_id" = live id, "type", "recordType", "courseid" = course id.
 */
public class PBRoomUI {

    public static void enterPBRoom(Context context, String roomId, String roomToken, String sessionId, String livesId, String type, int recordType, String courseId) {
        Intent intent = new Intent(context, BjPlaybackActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("token", roomToken);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("lives_id", livesId);
        intent.putExtra("type", type);
        intent.putExtra("recordType", recordType);
        intent.putExtra("courseid", courseId);
        context.startActivity(intent);
    }
}
