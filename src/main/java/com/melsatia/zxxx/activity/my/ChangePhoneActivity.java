/*
 * Screen for changing the account's phone number, using a code-then-submit flow. tv_code starts a
 * TimeCount and requests a code with mApi.getCardNum, recording the number in codePhone on
 * success. tv_button checks the new number, requires it to equal codePhone and the code to be
 * non-empty, then calls mApi.getUpdatePhone with getUserId_2(), the number and the code. On code 1
 * it asks the user to log in again, opens LoginActivity and finishes MainActivity and itself.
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
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.melsatia.zxxx.bean.VerificationCodeBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.utillibrary.ActivityUtils;
import com.yuluzhongde.utillibrary.PhoneNumberCheckUtils;
import com.yuluzhongde.utillibrary.TimeCount;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    /**
     * Null until a code request succeeds; a number typed later must match it exactly to be
     * submitted.
     */
    private String codePhone;//获取验证码的号码


    @Override
    public void initView() {
        setContentView(R.layout.activity_change_phone);
    }

    @Override
    public void initData() {
        setTitle("修改手机号");

    }

    @OnClick({R.id.tv_code, R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code://获取验证码
                getVerificationCode();
                break;
            case R.id.tv_button://修改
                updatePhone();
                break;
        }
    }

    private void updatePhone() {
        // Both inputs are trimmed, matching the trimmed number stored in codePhone.
        String phone = mEtPhone.getText().toString().trim();
        String mCode = mEtCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "手机号输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        // A null codePhone makes equals return false, so submitting before any successful code
        // request is refused with the code error message.
        if (!phone.equals(codePhone)) {
            Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mCode)) {
            Toast.makeText(this, "验证码输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        Observable<BaseHttpResult> updatePhone = mApi.getUpdatePhone(getUserId_2(), phone, mCode);
        mHttpUtil.getNetData(mProvider, updatePhone, new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult bean) {
                if (bean.getCode() == 1) {
                    Toast.makeText(mActivity, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                    // LoginActivity is opened before MainActivity and this screen are finished, so
                    // the user lands on the login screen to sign in with the new number.
                    showActivity(LoginActivity.class);

                    ActivityUtils.create().finishActivity(MainActivity.class);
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

        // The countdown on mTvCode was started before this call, so it runs whether or not the
        // request succeeds.
        Observable<VerificationCodeBean> observable = mApi.getCardNum(phone);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<VerificationCodeBean>() {
            @Override
            public void onNext(VerificationCodeBean bean) {
                // Only a reply code of 1 records the number; on any other code codePhone keeps its
                // previous value, null or an earlier number.
                if (bean.getCode() == 1) {
                    codePhone = phone;
                } else {
                    Toast.makeText(mActivity, "获取验证码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
