/*
 * Loads one order by its "id" and "type" extras and fills the detail views. When the code is not
 * 1, it only shows the message and leaves the views as the layout has them. The state label is
 * chosen from the payment status first and the signing status second.
 */
package com.melsatia.zxxx.activity.my;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.MyOrderListBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

/**
 * 订单详情 of the order "id" (bought as "type").
 */
public class OrderDetailsActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public void initData() {
        setTitle("订单详情");
        // Both extras are sent as Strings, exactly as the caller passed them.
        mHttpUtil.getNetData(mProvider, mApi.getOrderDetails(getUserId_2(), getIntent().getStringExtra("id"), getIntent().getStringExtra("type")),
                new LoadDialogObserver<BaseHttpResult<MyOrderListBean>>(true) {
                    @Override
                    public void onNext(BaseHttpResult<MyOrderListBean> result) {
                        if (result.getCode() != 1) {
                            Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Here getList holds a single order, not a list.
                        MyOrderListBean bean = result.getList();
                        // pay_status 0 gives "待付款" and 9 gives "已取消". Any other value counts as
                        // paid, and then is_sign decides the label. For example, pay_status 1 with
                        // is_sign 0 gives "已付款，待签署合同", while is_sign 1 gives "已付款".
                        String state = bean.getPay_status() == 0 ? "待付款" : bean.getPay_status() == 9 ? "已取消"
                                : bean.getIs_sign() == 0 ? "已付款，待签署合同" : "已付款";
                        ((TextView) findViewById(R.id.tv_order_state)).setText(state);
                        ((TextView) findViewById(R.id.tv_order_name)).setText(bean.getTitle());
                        ((TextView) findViewById(R.id.tv_introduce)).setText(bean.getIntroduce());
                        ((TextView) findViewById(R.id.tv_order_number)).setText("订单编号：" + bean.getTrade_no());
                        ((TextView) findViewById(R.id.tv_order_money)).setText("实付款：" + bean.getPay_price());
                        ((TextView) findViewById(R.id.tv_time)).setText("下单时间：" + bean.getCreate_time());
                        // Glide ties the image load to this activity's lifecycle.
                        Glide.with(mActivity).load(bean.getPicture()).into((ImageView) findViewById(R.id.iv_img));
                    }
                });
    }
}
