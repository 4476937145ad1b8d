/*
 * Shows one order fetched by the "id" extra, lets the user pick a delivery address and a coupon,
 * and pays through WeChat or Alipay. setUiData fills the views from the server order and stores
 * the values that payOrder and the success screen need; onActivityResult then swaps in the chosen
 * address id (request 1998) or the coupon code and discounted price (request 2000). Alipay runs on
 * a worker thread and sends its result map to mHandler, while WeChat success arrives as a
 * WxPaySuccess EventBus event. On success, either path logs an analytics event, opens
 * OrderPaySuccessActivity and closes this screen.
 */
package com.melsatia.zxxx.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.home.SelectDiscountActivity;
import com.melsatia.zxxx.activity.my.MyAddressActivity;
import com.melsatia.zxxx.bean.DiscountPriceBean;
import com.melsatia.zxxx.bean.OrderInfoBean;
import com.melsatia.zxxx.bean.PayResultBean;
import com.melsatia.zxxx.bean.WxPayBean;
import com.melsatia.zxxx.bean.WxPaySuccess;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认下单
 */
public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.address_view)
    View mAddressView;
    @BindView(R.id.tv_ignore_1)
    TextView mTvIgnore1;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_yhj)
    TextView mTvYhj;
    @BindView(R.id.tv_order_zj)
    TextView mTvOrderZj;
    @BindView(R.id.tv_zj)
    TextView mTvZj;
    @BindView(R.id.tv_sfk)
    TextView mTvSfk;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_zfb)
    TextView mTvZfb;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_info1)
    TextView mTvInfo1;
    @BindView(R.id.tv_info2)
    TextView mTvInfo2;
    @BindView(R.id.tv_info3)
    TextView mTvInfo3;
    @BindView(R.id.tv_money2)
    TextView mTvMoney2;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.iv_zfb)
    ImageView mIvZfb;

    /**
     * Order key taken from the "id" extra. It is used to fetch the order info, is handed to the
     * coupon picker, and is sent with every payment request.
     */
    private String id;
    /**
     * Delivery address id, first taken from the order info and then replaced by the address
     * picker's result. payOrder refuses to pay while it is empty.
     */
    private String collectId;
    /**
     * Toggled by the tv_wx and tv_zfb clicks. In payOrder, any value other than 1 takes the Alipay
     * branch.
     */
    private int payType = 1;//1-微信 2-支付包
    private String orderId;//订单id
    /**
     * Amount sent with payment requests. It starts as the order price and is replaced by the
     * coupon's pay_price. mTvZj keeps the original price, so the analytics events report the
     * undiscounted figure.
     */
    private String price;
    private String orderNumber;
    private String discountMake;//优惠券代码
    private boolean is_order;
    private int agreement;//是否签约（0-不签约1-签约）
    /**
     * Holds the same getId() value as orderId and is passed as "id" to the success screen.
     */
    private String id1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_confirm);
    }

    @Override
    public void initData() {
        setTitle("确认订单");
        id = getIntent().getStringExtra("id");
        is_order = getIntent().getBooleanExtra("is_order", false);
        getNetData();
        // Registration is what lets wxPaySuccess receive WeChat results; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void getNetData() {
        Observable<BaseHttpResult<OrderInfoBean>> observable = mApi.getOrderInfo(getUserId_2(), id);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<OrderInfoBean>>() {
            @Override
            public void onNext(BaseHttpResult<OrderInfoBean> result) {
                // Only code 0 is treated as failure here: the screen closes because there is no
                // order to show. Any other code goes on to render the result.
                if (result.getCode() == 0) {
                    Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                OrderInfoBean orderInfoBean = result.getList();
                setUiData(orderInfoBean);
            }
        });
    }

    /**
     * Writes the same price string to the total, subtotal, paid and bottom amount views, and fixes
     * the quantity at 1. The picture is center-cropped with 5 dp rounded corners, converted to
     * pixels for the device density.
     */
    private void setUiData(OrderInfoBean orderInfoBean) {
        mTvOrderNumber.setText(String.format("订单：%s", orderInfoBean.getTrade_no()));
        mTvAddress.setText(orderInfoBean.getLocation());
        mTvOrderName.setText(orderInfoBean.getTitle());
        mTvInfo1.setText(orderInfoBean.getIntroduce());
        mTvInfo2.setText(String.format("选择类型：%s", orderInfoBean.getTypes()));
        mTvInfo3.setText("购买数量：1");
        mTvAllPrice.setText(orderInfoBean.getPrice());
        mTvZj.setText(orderInfoBean.getPrice());
        mTvSfk.setText(orderInfoBean.getPrice());
        mTvMoney2.setText(orderInfoBean.getPrice());
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(mActivity, 5));
        Glide.with(mActivity).load(orderInfoBean.getPicture()).apply(new RequestOptions().transform(new CenterCrop(), roundedCorners)).into(mIvImg);
        // These fields must be set before tv_pay is usable; until this response arrives, collectId
        // is null and payOrder stops at the address check.
        collectId = orderInfoBean.getCollect_id();
        orderId = orderInfoBean.getId();
        price = orderInfoBean.getPrice();
        orderNumber = orderInfoBean.getTrade_no();
        agreement = orderInfoBean.getAgreement();
        id1 = orderInfoBean.getId();
    }

    /**
     * Request codes 1998 (address picker) and 2000 (coupon picker) must match the checks in
     * onActivityResult.
     */
    @OnClick({R.id.address_view, R.id.t2, R.id.tv_pay, R.id.tv_wx, R.id.tv_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_view:
                Intent intent1 = new Intent(mActivity, MyAddressActivity.class);
                intent1.putExtra("isSelect", true);
                startActivityForResult(intent1, 1998);
                break;
            case R.id.t2:
                Intent intent2 = new Intent(mActivity, SelectDiscountActivity.class);
                intent2.putExtra("id", id);
                startActivityForResult(intent2, 2000);
                break;
            case R.id.tv_pay:
                Log.i("获取id:", id + "----OrderConfirmActivity");
                Log.i("获取orderId:", orderId + "----OrderConfirmActivity");
                payOrder();
                break;
            case R.id.tv_wx:
                // Returning early when the method is already selected skips redundant icon
                // updates.
                if (payType == 1) return;
                payType = 1;
                mIvWx.setImageResource(R.mipmap.ic_select);
                mIvZfb.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.tv_zfb:
                if (payType == 2) return;
                payType = 2;
                mIvWx.setImageResource(R.mipmap.ic_no_select);
                mIvZfb.setImageResource(R.mipmap.ic_select);
                break;
        }
    }

    /**
     * Both branches log "course_pay_click" with the project name from MMKV, the title, the
     * displayed total and a payment label. Each then asks the server for a signed payment with
     * identical arguments: user id, id, "course", discountMake (null when no coupon was picked),
     * collectId, orderId and price.
     */
    private void payOrder() {
            if (TextUtils.isEmpty(collectId)) {
                Toast.makeText(mActivity, "请选择收货地址！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (payType == 1) {//微信
                String projectName = MMKV.defaultMMKV().getString("projectName", "");
                //友盟统计
                Map<String, String> map = new HashMap<>();
                map.put("project", projectName);
                map.put("title", mTvOrderName.getText().toString());
                map.put("price", mTvZj.getText().toString());
                map.put("payment", "微信");
                MobclickAgent.onEvent(mActivity, "course_pay_click", map);
                Observable<BaseHttpResult<WxPayBean>> observable = mApi.getWxPay(getUserId_2(), id, "course", discountMake, collectId, orderId, price);
                mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<WxPayBean>>(true) {
                    @Override
                    public void onNext(BaseHttpResult<WxPayBean> result) {
                        // Only code 1 counts as success; any other code just shows the server
                        // message and leaves the screen as is.
                        if (result.getCode() != 1) {
                            Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        WxPayBean wxPayBean = result.getList();
                        // Copies the server-signed fields into a PayReq; the timestamp becomes a
                        // string by concatenation. sendReq only hands off to WeChat, and the
                        // outcome returns later through the WxPaySuccess event, not here.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, wxPayBean.getAppid());
                        PayReq request = new PayReq();
                        request.appId = wxPayBean.getAppid();
                        request.partnerId = wxPayBean.getPartnerid();
                        request.prepayId = wxPayBean.getPrepayid();
                        request.packageValue = wxPayBean.getPackageX();
                        request.nonceStr = wxPayBean.getNoncestr();
                        request.timeStamp = wxPayBean.getTimestamp() + "";
                        request.sign = wxPayBean.getSign();
                        msgApi.sendReq(request);
                    }
                });
            } else {//支付宝支付
                String projectName = MMKV.defaultMMKV().getString("projectName", "");
                //友盟统计
                Map<String, String> map = new HashMap<>();
                map.put("project", projectName);
                map.put("title", mTvOrderName.getText().toString());
                map.put("price", mTvZj.getText().toString());
                map.put("payment", "支付宝");
                MobclickAgent.onEvent(mActivity, "course_pay_click", map);
                Observable<BaseHttpResult<String>> alipayObservable = mApi.getAlipay(getUserId_2(), id, "course", discountMake, collectId, orderId, price);
                mHttpUtil.getNetData(mProvider, alipayObservable, new LoadDialogObserver<BaseHttpResult<String>>(true) {
                    @Override
                    public void onNext(BaseHttpResult<String> result) {
                        if (result.getCode() != 1) {
                            Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The order string is passed to payV2, which blocks until the user
                        // finishes in Alipay, so it runs on a new thread. Its result map is sent
                        // to mHandler as what = 1 to get back to the main thread.
                        final String sign = result.getList();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mActivity);
                                Map<String, String> resultMap = alipay.payV2(sign, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = resultMap;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中发起支付宝支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the previous address id and text
        // unchanged.
        if (requestCode == 1998 && resultCode == RESULT_OK) {
            collectId = data.getStringExtra("id");
            String title = data.getStringExtra("title");
            mTvAddress.setText(title);
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            // The coupon code is stored before the price request, so if the server rejects it, the
            // code is still sent with the payment while price keeps its old value. On success,
            // price and both paid-amount views take pay_price, and tv_yhj shows the difference
            // with a leading minus (chajia "10" shows "-10").
            discountMake = data.getStringExtra("make");
            Observable<BaseHttpResult<DiscountPriceBean>> observable = mApi.getDiscountPrice(getUserId_2(), id, "course", discountMake);
            mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<DiscountPriceBean>>() {
                @Override
                public void onNext(BaseHttpResult<DiscountPriceBean> result) {
                    if (result.getCode() != 1) {
                        Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DiscountPriceBean discountPriceBean = result.getList();
                    OrderConfirmActivity.this.price = discountPriceBean.getPay_price();
                    mTvSfk.setText(discountPriceBean.getPay_price());
                    mTvMoney2.setText(discountPriceBean.getPay_price());
                    mTvYhj.setText("-" + discountPriceBean.getChajia());
                }
            });
        }
    }

    /**
     * Created in a field initializer, so it is bound to the thread that constructs the activity,
     * the main thread. That lets it touch views with results posted from the Alipay worker thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Any status other than "9000" is only logged: the user stays on this screen and
                // can pay again.
                PayResultBean payResult = new PayResultBean((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.e("resultStatus", resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    String projectName = MMKV.defaultMMKV().getString("projectName", "");
                    //友盟统计支付成功
                    Map<String, String> map = new HashMap<>();
                    map.put("project", projectName);
                    map.put("title", mTvOrderName.getText().toString());
                    map.put("price", mTvZj.getText().toString());
                    map.put("payment", "支付宝");
                    MobclickAgent.onEvent(mActivity, "course_pay_success", map);
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();

                    // The success screen reads orderId, payment, type (the agreement flag) and id;
                    // type 1 sends it to the contract flow.
                    Intent intent = new Intent(mActivity, OrderPaySuccessActivity.class);
                    intent.putExtra("orderId", orderNumber);
                    intent.putExtra("payment", "支付宝");
                    intent.putExtra("type", agreement);
                    intent.putExtra("id", id1);
                    startActivity(intent);

                    OrderConfirmActivity.this.finish();
                }
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });


    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPaySuccess wxPaySuccess) {
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        //友盟统计支付成功
        Map<String, String> map = new HashMap<>();
        map.put("project", projectName);
        map.put("title", mTvOrderName.getText().toString());
        map.put("price", mTvZj.getText().toString());
        map.put("payment", "微信");
        MobclickAgent.onEvent(mActivity, "course_pay_success", map);

        Intent intent = new Intent(mActivity, OrderPaySuccessActivity.class);
        intent.putExtra("orderId", orderNumber);
        intent.putExtra("payment", "微信支付");
        intent.putExtra("type", agreement);
        intent.putExtra("id", id1);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
