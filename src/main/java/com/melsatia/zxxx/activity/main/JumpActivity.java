/*
 * Sends a course entry to either the live classroom or the replay player. initData reads the
 * intent extras, and skipCourse picks a branch from the "isLive" value. Each branch requests room
 * credentials through the shared network helper with a loading-dialog observer, then passes the
 * response to the live or playback room launcher. Every callback ends with finish(), so the screen
 * stays open only while a request is running.
 */
package com.melsatia.zxxx.activity.main;

import android.widget.Toast;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.tencent.bugly.crashreport.CrashReport;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.live.BjLiveBean;
import com.melsatia.zxxx.live.BjPlayBackBean;
import com.melsatia.zxxx.live.LiveSDKWithUI;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.PBRoomUI;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

/**
 * Reads course extras, opens either a live room or a playback room, and finishes itself once a
 * room is entered or refused, or its request fails.
 */
public class JumpActivity extends BaseActivity {


    @Override
    public void initView() {
        setContentView(R.layout.activity_jump);
    }

    @Override
    public void initData() {
        // The "courseid" extra is the course id, and the "liveId" extra is the id of the live
        // room or replay.
        String courseId = getIntent().getStringExtra("courseid");
        String liveId = getIntent().getStringExtra("liveId");

        // Any value other than 1 takes the replay branch, including the default 0 when the extra
        // is absent.
        int isLive = getIntent().getIntExtra("isLive", 0);
        skipCourse(isLive, liveId, courseId);
    }

    /**
     * 判断是直播还是回放1是直播0是回放
     *
     * @param isLive
     * @param liveId
     * @param courseId
     */
    private void skipCourse(int isLive, String liveId, String courseId) {
        if (isLive == 1) { //直播
            Observable<BjLiveBean> bjLive = mApi.getBjLive(getUserId_2(), liveId, "");
            mHttpUtil.getNetData(mProvider, bjLive, new LoadDialogObserver<BjLiveBean>(true) {

                @Override
                public void onNext(BjLiveBean bjLiveBean) {
                    // The static SDK field is set before enterRoom, so it is already in place when
                    // the room opens.
                    LiveSDK.customEnvironmentPrefix = "e37182130";
                    BjLiveBean.ModelBean liveBean = bjLiveBean.getModel();
                    LiveSDKWithUI.LiveRoomUserModel liveUser = new LiveSDKWithUI.LiveRoomUserModel(liveBean.getUser_name(), liveBean.getUser_avatar(), liveBean.getUser_number(), LPConstants.LPUserType.Student);
                    // room_id arrives as a string and is parsed to a long; a non-numeric id throws
                    // NumberFormatException here, before finish() is reached.
                    LiveSDKWithUI.enterRoom(mActivity, Long.parseLong(liveBean.getRoom_id()), bjLiveBean.getSign(), liveId, liveUser, 2, courseId);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // The base observer handles the error first, then the error is reported to
                    // Bugly as a caught exception and the screen closes.
                    CrashReport.postCatchedException(e);
                    finish();
                }
            });
        } else { //回放

            Observable<BjPlayBackBean> bjPlayBack = mApi.getBjPlayBack(liveId, "");
            mHttpUtil.getNetData(mProvider, bjPlayBack, new LoadDialogObserver<BjPlayBackBean>(true) {

                @Override
                public void onNext(BjPlayBackBean bjPlayBackBean) {
                    // Only a code of 1 opens the playback room, and the private domain is set on
                    // the player SDK before entering; any other code shows a short toast and just
                    // closes.
                    if (bjPlayBackBean.getCode() == 1) {
                        BJYPlayerSDK.CUSTOM_DOMAIN = bjPlayBackBean.getPrivate_domain();
                        PBRoomUI.enterPBRoom(mActivity, bjPlayBackBean.getAppliveid(), bjPlayBackBean.getToken(), "-1", liveId, "0", 1, courseId);
                    } else {
                        Toast.makeText(mActivity, "回放生成中！", Toast.LENGTH_SHORT).show();
                    }
                    finish();

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CrashReport.postCatchedException(e);
                    finish();
                }
            });

        }
    }

}
