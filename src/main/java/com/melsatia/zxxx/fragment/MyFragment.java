/*
 * Account page. initData registers the fragment with EventBus, and onViewCreated finds the head,
 * name and introduction views, wires the click handlers and draws the user from MMKV with
 * showUser. Most account screens open only for a logged-in user; otherwise a toast leads to login.
 * A LoginSuccess event redraws the user on the main thread. Editing the introduction goes through
 * startActivityForResult with request code 1, and the "data" extra of an OK result replaces the
 * text. onDestroy unregisters from EventBus.
 */
package com.melsatia.zxxx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.activity.my.ChangeIntroduceActivity;
import com.melsatia.zxxx.activity.my.ChangeNickNameActivityActivity;
import com.melsatia.zxxx.activity.my.ChangePasswordActivity;
import com.melsatia.zxxx.activity.my.ChangePhoneActivity;
import com.melsatia.zxxx.activity.my.MyAddressActivity;
import com.melsatia.zxxx.activity.my.MyOrderActivity;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.lanririo.mapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的: the logged-in user (or a way to log in) and the account screens.
 */
public class MyFragment extends BaseFragment {

    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvIntroduce;

    @Override
    public int setContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        // initData runs once per instance because BaseFragment caches the root view, which matters
        // because EventBus throws when the same subscriber registers twice; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvHead = view.findViewById(R.id.iv_head);
        mTvName = view.findViewById(R.id.tv_name);
        mTvIntroduce = view.findViewById(R.id.tv_introduce);
        // For guests, a tap on the head or name opens login; for a logged-in user, it does
        // nothing.
        View.OnClickListener toLogin = v -> {
            if (!isLogin()) {
                GotoActivity(LoginActivity.class);
            }
        };
        mIvHead.setOnClickListener(toLogin);
        mTvName.setOnClickListener(toLogin);
        view.findViewById(R.id.tv_change_nick_name).setOnClickListener(v -> openLoggedIn(ChangeNickNameActivityActivity.class));
        mTvIntroduce.setOnClickListener(v -> {
            if (isLogin()) {
                Intent intent = new Intent(mContext, ChangeIntroduceActivity.class);
                // The current text goes out as "str" so the editor starts from what is shown.
                intent.putExtra("str", mTvIntroduce.getText().toString());
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
            } else {
                skipLogin("请登录后操作！");
            }
        });
        view.findViewById(R.id.tv_change_password).setOnClickListener(v -> GotoActivity(ChangePasswordActivity.class));
        view.findViewById(R.id.tv_change_phone).setOnClickListener(v -> openLoggedIn(ChangePhoneActivity.class));
        view.findViewById(R.id.tv_my_order).setOnClickListener(v -> openLoggedIn(MyOrderActivity.class));
        view.findViewById(R.id.tv_my_address).setOnClickListener(v -> openLoggedIn(MyAddressActivity.class));
        // Because this runs in onViewCreated, each time the view is handed back, the user data is
        // read from MMKV again.
        showUser();
    }

    /**
     * Opens cls only when the MMKV login flag is true; otherwise it toasts and sends the user to
     * login.
     */
    private void openLoggedIn(Class<?> cls) {
        if (isLogin()) {
            GotoActivity(cls);
        } else {
            skipLogin("请登录后操作！");
        }
    }

    private void showUser() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (isLogin()) {
            // Reads the "nickname" and "user_head" keys, which default to empty strings; the head
            // image is circle-cropped.
            mTvName.setText(mmkv.getString("nickname", ""));
            Glide.with(mContext).load(mmkv.getString("user_head", "")).apply(RequestOptions.circleCropTransform()).into(mIvHead);
        } else {
            // Guests see the login prompt and no head image, which also clears a head drawn
            // earlier.
            mTvName.setText("点击登录");
            mIvHead.setImageDrawable(null);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so showUser may touch views whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSuccess bean) {
        showUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with an intent updates the text; a cancelled edit keeps what is shown.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            mTvIntroduce.setText(data.getStringExtra("data"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
