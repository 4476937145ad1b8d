/*
 * Shows the order for a course, lets the user choose WeChat Pay or Alipay, and starts the chosen
 * payment through that provider's SDK. initData registers with EventBus, reads the course id and
 * calls getNetData. getNetData fills the labels and sets orderId, price, cid and is_jxstatus. The
 * pay button does nothing until orderId is set. Then payOrder asks the server for payment
 * parameters and launches the SDK. Success arrives either as an Alipay result routed through
 * mHandler or as a WxPaySuccess event. Both paths post OneRmbCoursePaySuccessBean, log an
 * analytics event, open the course via skipCourse and finish.
 */
package com.melsatia.zxxx.activity.order;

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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.OneCoursePayBean;
import com.melsatia.zxxx.bean.OneRmbCoursePaySuccessBean;
import com.melsatia.zxxx.bean.PayResultBean;
import com.melsatia.zxxx.bean.WxPayBean;
import com.melsatia.zxxx.bean.WxPaySuccess;
import com.melsatia.zxxx.live.StartLiveRoom;
import com.melsatia.zxxx.live.StartPlayBackRoom;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneRmbCoursePayActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.iv_zfb)
    ImageView mIvZfb;
    @BindView(R.id.tv_money2)
    TextView mTvMoney2;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_zfb)
    TextView mTvZfb;

    private String mId;

    /**
     * Only 1 takes the WeChat branch in payOrder; any other value goes to Alipay.
     */
    private int payType = 1;//1是微信，2是支付宝
    private String price;
    /**
     * Stays null until getNetData succeeds, and onClick relies on that to ignore early taps on
     * pay.
     */
    private String orderId;
    private String cid;
    /**
     * Passed to skipCourse: 1 opens the live room, any other value opens playback.
     */
    private int is_jxstatus;
    private int type;

    @Override
    public void initView() {
        setContentView(R.layout.activity_one_rmb_course_pay);
    }

    @Override
    public void initData() {
        // Must be registered before the WeChat flow can report back through wxPaySuccess; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setTitle("订单详情");
        // The course id is sent both to the detail request and to both payment requests.
        mId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        getNetData();
    }

    private void getNetData() {
        Observable<BaseHttpResult<OneCoursePayBean>> observable = mApi.getOneCoursePay(getUserId_2(), mId);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<OneCoursePayBean>>() {
            @Override
            public void onNext(BaseHttpResult<OneCoursePayBean> baseHttpResult) {
                // Code 1 means the order details loaded. Any other code is treated as already
                // paid, so the screen shows a toast and closes.
                if(baseHttpResult.getCode() == 1) {
                    OneCoursePayBean listBean = baseHttpResult.getList();
                    mTvName.setText(listBean.getTitle());
                    mTvPrice.setText(listBean.getPrice());
                    mTvMoney2.setText(listBean.getPrice());
                    price = listBean.getPrice();
                    orderId = listBean.getId();
                    cid = listBean.getCid();
                    is_jxstatus = listBean.getIs_jxstatus();

                    //友盟
                    String projectName = MMKV.defaultMMKV().getString("projectName", "");
                    Map<String, String> map = new HashMap<>();
                    map.put("project", projectName);
                    map.put("title", listBean.getTitle());
                    map.put("price", listBean.getPrice());
                    MobclickAgent.onEvent(mActivity, "one_rmb_course_pay", map);
                } else {
                    Toast.makeText(mActivity,"已付款", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.tv_wx, R.id.tv_zfb, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                // Tapping the method already selected returns early and skips redundant icon
                // updates.
                if (payType == 1) {
                    return;
                }
                payType = 1;
                mIvWx.setImageResource(R.mipmap.ic_select);
                mIvZfb.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.tv_zfb:
                if (payType == 2) {
                    return;
                }
                payType = 2;
                mIvWx.setImageResource(R.mipmap.ic_no_select);
                mIvZfb.setImageResource(R.mipmap.ic_select);
                break;
            case R.id.tv_pay:
                // The payment requests need orderId and price from the detail response, so pay is
                // ignored until that response has arrived.
                if (orderId == null) {
                    return;
                }
                Log.i("获取id:", mId + "----" + "OneRmbCoursePayActivity");
                Log.i("获取orderId:", orderId + "----" + "OneRmbCoursePayActivity");
                payOrder();
                break;
        }
    }

    private void payOrder() {
        if (payType == 1) {//微信支付
            // The same arguments, including the "onedollar" literal and two empty strings, go to
            // both payment endpoints. The WeChat endpoint returns prepay fields; the Alipay
            // endpoint returns an order string.
            Observable<BaseHttpResult<WxPayBean>> observable = mApi.getWxPay(getUserId_2(),
                    mId, "onedollar", "", "",
                    orderId, price);
            mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<WxPayBean>>(true) {
                @Override
                public void onNext(BaseHttpResult<WxPayBean> baseHttpResult) {
                    if (baseHttpResult.getCode() != 1) {
                        Toast.makeText(mActivity, baseHttpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WxPayBean wxPayBean = baseHttpResult.getList();
                    // sendReq only hands the request to WeChat. The outcome comes back later as a
                    // WxPaySuccess event, handled in wxPaySuccess.
                    IWXAPI api = WXAPIFactory.createWXAPI(mActivity, wxPayBean.getAppid());
                    PayReq req = new PayReq();
                    req.appId = wxPayBean.getAppid();//微信开放平台审核通过的应用APPID
                    req.partnerId = wxPayBean.getPartnerid();//微信支付分配的商户号
                    req.prepayId = wxPayBean.getPrepayid();//微信返回的支付交易会话ID
                    req.packageValue = wxPayBean.getPackageX();
                    req.nonceStr = wxPayBean.getNoncestr();//随机字符串
                    // PayReq.timeStamp is a String, so the numeric timestamp is converted by
                    // string concatenation.
                    req.timeStamp = "" + wxPayBean.getTimestamp();//时间戳
                    req.sign = wxPayBean.getSign();//签名
                    api.sendReq(req);//发送调起微信的请求
                }
            });
        } else {//支付宝支付
            Observable<BaseHttpResult<String>> observable = mApi.getAlipay(getUserId_2(),
                    mId, "onedollar", "", "",
                    orderId, price);
            mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<String>>(true) {
                @Override
                public void onNext(BaseHttpResult<String> baseHttpResult) {
                    if (baseHttpResult.getCode() != 1) {
                        Toast.makeText(mActivity, baseHttpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final String sign = baseHttpResult.getList();
                    // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new
                    // thread. The result map travels back to the UI thread as a message with what
                    // = 1.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(mActivity);
                            Map<String, String> result = alipay.payV2(sign, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调起支付宝
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            });
        }
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread creating the activity,
     * the main thread. That is why handleMessage can touch views and call finish.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResultBean payResult = new PayResultBean((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("resultStatus", resultStatus);
                    // Only status "9000" counts as success. Any other status leaves the screen
                    // open so the user can try again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //友盟
                        String projectName = MMKV.defaultMMKV().getString("projectName", "");
                        Map<String, String> map = new HashMap<>();
                        map.put("project", projectName);
                        map.put("title", mTvTitle.getText().toString());
                        map.put("price", mTvPrice.getText().toString());
                        map.put("payment", "支付宝");
                        MobclickAgent.onEvent(mActivity, "one_rmb_course_pay_success", map);

                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new OneRmbCoursePaySuccessBean());
                        skipCourse(is_jxstatus, cid);
                        finish();
                    }

                    break;
                }
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so reading the text views and calling
     * finish here happen on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPaySuccess success) {
        // Repeats the Alipay success steps: notify other subscribers, open the course, close this
        // screen.
        EventBus.getDefault().post(new OneRmbCoursePaySuccessBean());
        skipCourse(is_jxstatus ,cid);
        finish();

        //友盟
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        Map<String, String> map = new HashMap<>();
        map.put("project", projectName);
        map.put("title", mTvTitle.getText().toString());
        map.put("price", mTvPrice.getText().toString());
        map.put("payment", "微信支付");
        MobclickAgent.onEvent(mActivity, "one_rmb_course_pay_success", map);
    }

    // 支付成功后进入课程：1为直播，否则为回放
    private void skipCourse(int live_type, String id) {
        // Callers pass is_jxstatus and cid, so the course opened is the one returned in the order
        // details.
        if (live_type == 1) {//直播
            StartLiveRoom.startLiveRoom(mActivity, id, 4, getUserId_2(), mApi,mHttpUtil  ,mProvider );
        } else {//回放
            StartPlayBackRoom.startPlayBackRoom(mActivity,id,"","",4,getUserId_2(),mApi,mHttpUtil,mProvider);
        }
    }
}
