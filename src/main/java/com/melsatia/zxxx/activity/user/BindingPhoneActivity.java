/*
 * Links a phone number to the WeChat account in two steps. Asking for a code checks the phone,
 * starts the countdown on tv_code and, on success, records that number in codePhone. Binding then
 * requires the typed phone to equal the recorded one and the code to be non-empty, and sends both
 * with the WeChat extras. Server code 2 means success: the login fields are saved to MMKV, and the
 * user goes either to subject selection or to the main screen.
 */
package com.melsatia.zxxx.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.home.SelectSubjectActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.bean.LoginBean;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.VerificationCodeBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.utillibrary.ActivityUtils;
import com.yuluzhongde.utillibrary.PhoneNumberCheckUtils;
import com.yuluzhongde.utillibrary.TimeCount;
import com.lanririo.mapp.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone (checked by SMS code) to the WeChat account of extras "unionid", "nickname",
 * "head_pic", then logs in as LoginActivity does.
 */
public class BindingPhoneActivity extends BaseActivity {

    private EditText mEtPhone;
    private EditText mEtCode;
    /**
     * The phone to which a code was last sent successfully. It is null until then, so binding is
     * refused before any code request succeeds.
     */
    private String codePhone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_binding_phone);
    }

    @Override
    public void initData() {
        setTitle("绑定手机号");
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        TextView tvCode = findViewById(R.id.tv_code);
        // The view is passed so that TimeCount can run its countdown on that label.
        tvCode.setOnClickListener(v -> getVerificationCode(tvCode));
        findViewById(R.id.tv_button).setOnClickListener(v -> bindPhone());
    }

    /**
     * Used by both buttons. On empty or badly formed input it shows its own toast and returns
     * false.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "手机号输入不正确！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getVerificationCode(TextView tvCode) {
        String phone = mEtPhone.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // The countdown starts before the request answers, so it runs even when sending fails.
        new TimeCount(tvCode).start();
        mHttpUtil.getNetData(mProvider, mApi.getCardNum(phone), new LoadDialogObserver<VerificationCodeBean>() {
            @Override
            public void onNext(VerificationCodeBean bean) {
                if (bean.getCode() == 1) {
                    // Set only on code 1. A later failed request leaves the earlier recorded phone
                    // in place.
                    codePhone = phone;
                } else {
                    Toast.makeText(mActivity, "获取验证码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindPhone() {
        String phone = mEtPhone.getText().toString().trim();
        String inputCode = mEtCode.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // Refuses a number other than the one the code was sent to. For example, if the phone is
        // edited after requesting a code, this shows "验证码错误！". The code itself is checked only by
        // the server.
        if (!phone.equals(codePhone)) {
            Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(inputCode)) {
            Toast.makeText(this, "验证码输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent extras = getIntent();
        // The unionid, nickname and head_pic values come from the intent that opened this screen.
        mHttpUtil.getNetData(mProvider, mApi.bindingPhone(extras.getStringExtra("unionid"), phone, inputCode,
                extras.getStringExtra("nickname"), extras.getStringExtra("head_pic")), new LoadDialogObserver<LoginBean>(true) {
            @Override
            public void onNext(LoginBean loginBean) {
                // The message is shown whatever the code.
                Toast.makeText(mActivity, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                // Success here is code 2, not 1 as in the other requests in this screen.
                if (loginBean.getCode() == 2) {
                    // Each login field is stored under its own key in the default MMKV instance.
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("isLogin", true);
                    mmkv.encode("uid", loginBean.getUid());
                    mmkv.encode("projectid", loginBean.getProjectid());
                    mmkv.encode("projectName", loginBean.getProjecttitle());
                    mmkv.encode("nickname", loginBean.getNickname());
                    mmkv.encode("user_head", loginBean.getHeadpic());
                    mmkv.encode("user_phone", loginBean.getUsername());
                    // Compared as a String. In this case isLogin, set to true above, is switched
                    // back to false.
                    if ("-1".equals(loginBean.getProjectid())) {
                        // a new account has no subject yet: pick one first, as an SMS login does
                        mmkv.encode("isLogin", false);
                        Intent intent = new Intent(mActivity, SelectSubjectActivity.class);
                        intent.putExtra("login", true);
                        startActivity(intent);
                    } else {
                        // Starts MainActivity only when ActivityUtils has no instance of it; an
                        // existing one learns of the login through the LoginSuccess event.
                        if (ActivityUtils.create().findActivity(MainActivity.class) == null) {
                            startActivity(new Intent(mActivity, MainActivity.class));
                        }
                        EventBus.getDefault().post(new LoginSuccess());
                    }
                    // Closes only on success, so a failure keeps the form filled in.
                    finish();
                }
            }
        });
    }
}
