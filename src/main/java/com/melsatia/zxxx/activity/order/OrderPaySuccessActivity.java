/*
 * Success screen after payment, showing the order number and payment label from the extras and
 * today's date. When "type" is 1, it offers the contract step and opens AuthenticationActivity by
 * itself after a delay. Tapping the button first closes the two course-list screens, then opens
 * either that contract screen or the order list.
 */
package com.melsatia.zxxx.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.home.CourseBuyListActivity;
import com.melsatia.zxxx.activity.home.CourseBuyListDetailActivity;
import com.melsatia.zxxx.activity.my.MyOrderActivity;
import com.yuluzhongde.utillibrary.ActivityUtils;
import com.lanririo.mapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单支付成功
 */
public class OrderPaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_order_bh)
    TextView mTvOrderBh;
    @BindView(R.id.tv_order_fs)
    TextView mTvOrderFs;
    @BindView(R.id.tv_order_sj)
    TextView mTvOrderSj;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.t10)
    TextView t10;

    /**
     * Created only when type is 1, so it stays null on the order-list path.
     */
    private Handler mHandler;
    private String id;
    private int type;

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_pay_success);
    }

    @Override
    public void initData() {
        setTitle("支付成功");
        String payment = getIntent().getStringExtra("payment");
        String orderId = getIntent().getStringExtra("orderId");
        // Shows the device's current date, not an order time from the server.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        mTvOrderBh.setText(String.format("订单编号：%s", orderId));
        mTvOrderFs.setText(String.format("支付方式：%s", payment));
        mTvOrderSj.setText(String.format("下单时间：%s", df.format(date)));

        // A missing "type" extra defaults to 0, which selects the order-list button.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        // Type 1 shows the contract button and opens AuthenticationActivity on its own after 3000
        // ms (3 s). A tap on the button opens it at once instead.
        if (type == 1) {
            tvButton.setText("去签订合同");
            t10.setVisibility(View.VISIBLE);
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, AuthenticationActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }, 3000);
        } else {
            tvButton.setText("查看订单");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because the handler exists only when type is 1.
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    @OnClick(R.id.tv_button)
    public void onClick() {
        // Closes the course list and detail screens so going back does not return to them after
        // purchase.
        ActivityUtils.create().finishActivity(CourseBuyListDetailActivity.class);
        ActivityUtils.create().finishActivity(CourseBuyListActivity.class);
        if (type == 1) {
            // Clears the pending 3-second launch so a tap does not open AuthenticationActivity
            // twice.
            mHandler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(mActivity, AuthenticationActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else {
            showActivity(MyOrderActivity.class);
        }
    }
}
