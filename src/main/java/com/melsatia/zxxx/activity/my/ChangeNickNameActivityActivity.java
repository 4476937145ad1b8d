/*
 * Screen for changing the user's nickname. It prefills the field from the "nickname" key in the
 * default MMKV store, rejects an empty entry and sends the new name with mApi.updateUserNickName.
 * On code 1 it writes the name back to MMKV, posts a LoginSuccess event on the default EventBus,
 * shows the server message and closes; otherwise it only shows the message.
 */
package com.melsatia.zxxx.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.UpdateUserPasswordBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class ChangeNickNameActivityActivity extends BaseActivity {

    @BindView(R.id.et_nick_name)
    EditText mEtNickName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_nick_name_activity);
    }

    @Override
    public void initData() {
        setTitle("修改昵称");

        // With no stored nickname the empty default leaves the field blank.
        String nickname = MMKV.defaultMMKV().getString("nickname", "");
        mEtNickName.setText(nickname);
    }

    @OnClick({R.id.iv_empty, R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_empty:
                mEtNickName.setText("");
                break;
            case R.id.tv_button:
                changeNickName();
                break;
        }
    }

    private void changeNickName() {
        final String nickName = mEtNickName.getText().toString();

        // TextUtils.isEmpty does not trim, so a name made only of spaces passes and is sent.
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "请输入昵称！", Toast.LENGTH_SHORT).show();
            return;
        }

        Observable<UpdateUserPasswordBean> observable = mApi.updateUserNickName(getUserId_2(), nickName);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<UpdateUserPasswordBean>() {
            @Override
            public void onNext(UpdateUserPasswordBean bean) {
                if (bean.getCode() == 1) {
                    // The local copy is written before the event is posted, so subscribers that
                    // read MMKV when handling LoginSuccess already find the new name.
                    MMKV.defaultMMKV().encode("nickname", nickName);
                    EventBus.getDefault().post(new LoginSuccess());

                    Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
