/*
 * Collects a new shipping address, checks it field by field and posts it to the server for the
 * current user. The region field is a text view that is filled only from the REGIONS dialog. save
 * runs its checks in a fixed order and stops at the first failure with a toast. When the server
 * returns code 1 the screen closes, and MyAddressActivity then fetches its list again in onResume.
 */
package com.melsatia.zxxx.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.utillibrary.PhoneNumberCheckUtils;
import com.lanririo.mapp.R;

/**
 * Adds a shipping address: name, phone, region (picked from a list), detail, default flag.
 */
public class AddMyAddressActivity extends BaseActivity {

    /**
     * Region choices for the picker. The tapped index is read straight back from this array, so
     * the dialog rows and this array always share the same order.
     */
    private static final String[] REGIONS = {"北京市", "天津市", "上海市", "重庆市", "河北省", "山东省", "江苏省", "浙江省", "广东省", "四川省", "湖北省", "河南省"};

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    TextView mEtAddress;
    @BindView(R.id.et_detailed_address)
    EditText mEtDetailedAddress;
    @BindView(R.id.cb_default)
    CheckBox mCbDefault;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_my_address);
    }

    @Override
    public void initData() {
        setTitle("新增地址");
    }

    @OnClick({R.id.et_address, R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_address:
                // which is the index of the tapped row. For example, tapping the third row sets
                // the field to "上海市".
                new AlertDialog.Builder(this)
                        .setTitle("所在地区")
                        .setItems(REGIONS, (dialog, which) -> mEtAddress.setText(REGIONS[which]))
                        .show();
                break;
            case R.id.bt_save:
                save();
                break;
        }
    }

    /**
     * Reads all four fields first, then checks name, phone, region and detail in that order. Only
     * the first failing check shows its message.
     */
    private void save() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        // Not trimmed, since it is either empty or an exact REGIONS entry.
        String region = mEtAddress.getText().toString();
        String address = mEtDetailedAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入收货人！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone is the only field that gets a format check rather than an emptiness check.
        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "手机号输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(region)) {
            Toast.makeText(this, "请选择所在地区！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The default checkbox is sent as 1 when checked and 0 when not.
        mHttpUtil.getNetData(mProvider, mApi.addAddress(getUserId_2(), name, phone, region, address, mCbDefault.isChecked() ? 1 : 0), new LoadDialogObserver<BaseHttpResult>(true) {
            @Override
            public void onNext(BaseHttpResult result) {
                // The server message is shown whatever the code. Only code 1 closes the screen, so
                // a failed save leaves the form filled in for another try.
                Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                if (result.getCode() == 1) {
                    finish();
                }
            }
        });
    }
}
