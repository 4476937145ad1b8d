/*
 * Screen for editing the user's introduction text. It shows the text passed in by the caller and
 * lets the user clear or edit it, then sends it with mApi.updateUserIntroduce. On a reply code of
 * 1 it hands the new text back to the caller as the "data" extra with RESULT_OK and closes; on any
 * other code it shows the server message and stays open.
 */
package com.melsatia.zxxx.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.UpdateUserPasswordBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

public class ChangeIntroduceActivity extends BaseActivity {

    @BindView(R.id.et_nick_name)
    EditText mEtNickName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_introduce);
    }

    @Override
    public void initData() {
        setTitle("修改简介");

        // The caller supplies the current text in the "str" extra; without it getStringExtra
        // returns null and the field starts empty.
        String str = getIntent().getStringExtra("str");
        mEtNickName.setText(str);
    }

    @OnClick({R.id.iv_empty, R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_empty:
                mEtNickName.setText("");
                break;
            case R.id.tv_button:
                changeIntroduce();
                break;
        }
    }

    private void changeIntroduce() {
        // No emptiness check is made, so an empty introduction is sent as is.
        final String introduce = mEtNickName.getText().toString();

        Observable<UpdateUserPasswordBean> observable = mApi.updateUserIntroduce(getUserId_2(), introduce);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<UpdateUserPasswordBean>() {
            @Override
            public void onNext(UpdateUserPasswordBean bean) {
                if (bean.getCode() == 1) {
                    Intent intent = new Intent();
                    // The caller reads the saved text from "data" in its result, so it can update
                    // without reloading.
                    intent.putExtra("data", introduce);
                    setResult(Activity.RESULT_OK, intent);

                    finish();
                } else {
                    Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
