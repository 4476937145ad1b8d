/*
 * Collects the signer's name and ID number, requires both to be non-empty, and passes them with
 * the order "id" to ContractPreviewActivity under the title "签署合同". It checks nothing beyond
 * emptiness and makes no server call.
 */
package com.melsatia.zxxx.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.my.ContractPreviewActivity;
import com.lanririo.mapp.R;

/**
 * 实名认证 before signing the contract of the order "id": the signer's name and ID card number go on
 * to ContractPreviewActivity, where the contract is read and signed.
 */
public class AuthenticationActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_authentication);
    }

    @Override
    public void initData() {
        setTitle("实名认证");
        EditText etName = findViewById(R.id.et_name);
        EditText etIdCard = findViewById(R.id.et_idcard);
        findViewById(R.id.tv_button).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String idcard = etIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard)) {
                Toast.makeText(mActivity, "请输入姓名和身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(mActivity, ContractPreviewActivity.class);
            // Passes the caller's "id" extra on unchanged.
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("name", name);
            intent.putExtra("idcard", idcard);
            intent.putExtra("title", "签署合同");
            startActivity(intent);
            // Finishing here keeps this form off the back stack, so going back from the contract
            // skips it.
            finish();
        });
    }
}
