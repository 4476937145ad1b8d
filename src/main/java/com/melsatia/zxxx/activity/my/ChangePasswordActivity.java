/*
 * Screen for resetting the password with an SMS code. The user first requests a code with tv_code,
 * which starts a TimeCount on that view and calls mApi.getCardNum; only a successful reply records
 * the number in codePhone. Submitting with tv_button checks the phone format, that the phone
 * equals codePhone, that the code and both passwords are filled in and that the passwords match.
 * It then sends all four values to mApi.updateUserPassword and closes on code 1, or shows the
 * server message otherwise.
 */
package com.melsatia.zxxx.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.UpdateUserPasswordBean;
import com.melsatia.zxxx.bean.VerificationCodeBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.utillibrary.PhoneNumberCheckUtils;
import com.yuluzhongde.utillibrary.TimeCount;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password2)
    EditText mEtPassword2;
    @BindView(R.id.tv_button)
    TextView mTvButton;

    /**
     * Null until a code request succeeds, then the trimmed number the code went to; it ties the
     * submitted phone to the one that received a code.
     */
    private String codePhone;//获取验证码的号码

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void initData() {
        setTitle("修改密码");
    }

    @OnClick({R.id.tv_code, R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code://获取验证码
                getVerificationCode();
                break;
            case R.id.tv_button:
                changePassword();
                break;
        }
    }

    private void changePassword() {
        String phone = mEtPhone.getText().toString();
        String password = mEtPassword.getText().toString();
        String password2 = mEtPassword2.getText().toString();
        String mCode = mEtCode.getText().toString();

        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "手机号输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checked before the code itself: if no code request has succeeded, or the field was
        // changed to another number after one did, the submit is refused without a network call.
        if (!phone.equals(codePhone)) {
            Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only emptiness is checked locally; whether the code is correct is left to the server.
        if (TextUtils.isEmpty(mCode)) {
            Toast.makeText(this, "验证码输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入新密码！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            Toast.makeText(this, "请输入确认新密码！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both passwords must be non-empty and equal character for character; no length or
        // strength rule is applied here.
        if (!password.equals(password2)) {
            Toast.makeText(this, "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
            return;
        }

        Observable<UpdateUserPasswordBean> observable = mApi.updateUserPassword(phone, mCode, password, password2);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<UpdateUserPasswordBean>() {
            @Override
            public void onNext(UpdateUserPasswordBean bean) {
                // On any other code the screen stays open with the server message and codePhone is
                // kept, so the user can correct the input and resubmit.
                if (bean.getCode() == 1) {
                    Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // The phone is trimmed here, and this trimmed value is what codePhone stores on success.
        final String phone = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "手机号输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        //获取验证码
        new TimeCount(mTvCode).start();

        // The TimeCount was started just before this call, so it runs even when the request fails;
        // codePhone is set only in the success branch below.
        Observable<VerificationCodeBean> observable = mApi.getCardNum(phone);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<VerificationCodeBean>() {
            @Override
            public void onNext(VerificationCodeBean bean) {
                if (bean.getCode() == 1) {
                    codePhone = phone;
                } else {
                    Toast.makeText(mActivity, "获取验证码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
