/*
 * Robolectric tests of buying courses: course details, order confirmation with coupon and address,
 * Alipay and WeChat pay results, the success screen, order lists and contract signing. Screens are
 * chained by taking the activity the previous one started. Screens started for a result are
 * answered through returnResult. post() changes server data directly before a step that reads it.
 * Alipay is replaced by the PaidPayTask shadow only in tests that list it in @Config. WeChat
 * results are delivered by building the intent that WXPayEntryActivity receives.
 */
package com.melsatia.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.lanririo.mapp.R;
import com.lanririo.mapp.wxapi.WXPayEntryActivity;
import com.melsatia.zxxx.activity.home.CourseBuyListDetailActivity;
import com.melsatia.zxxx.activity.home.SelectDiscountActivity;
import com.melsatia.zxxx.activity.live.BjLiveActivity;
import com.melsatia.zxxx.activity.my.ContractPreviewActivity;
import com.melsatia.zxxx.activity.my.MyAddressActivity;
import com.melsatia.zxxx.activity.my.MyOrderActivity;
import com.melsatia.zxxx.activity.my.OrderDetailsActivity;
import com.melsatia.zxxx.activity.order.AuthenticationActivity;
import com.melsatia.zxxx.activity.order.OneRmbCoursePayActivity;
import com.melsatia.zxxx.activity.order.OrderConfirmActivity;
import com.melsatia.zxxx.activity.order.OrderPaySuccessActivity;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.melsatia.zxxx.adapter.FragmentListAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTestBase {

    /** Alipay answering "paid" (test code only); keeps the order string the server signed. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        static String order;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            order = orderInfo;
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    /**
     * Shorthand for tapping a view of an activity by id.
     */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The result of a screen started for a result, handed back to its caller. */
    private static void returnResult(Activity caller, Activity callee) {
        // Delivers the callee's result code and result intent to the caller's onActivityResult, as
        // the framework would when the callee finishes. The callee's own intent identifies the
        // request.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Sends a form body to a route of the test server so data exists before the screen under test
     * reads it. Asserting a 200 reply stops the test at a failed setup step.
     */
    private void post(String route, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/" + route).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Builds the intent the WeChat SDK entry activity reads. PayResp.toBundle writes the result
     * code and its other fields into the extras, and the message extras, including the checksum,
     * go alongside them.
     */
    private static Intent wxPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=wx5e1b0c0a9d2f4b11";
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
    }

    @Test
    public void courseDetailsTypesAndBuyingLoggedOut() throws Exception {
        // Opening the detail screen logged out still loads its data.
        CourseBuyListDetailActivity d = open(CourseBuyListDetailActivity.class, new Intent().putExtra("id", "101"));
        waitFor(() -> text(d, R.id.tv_course_type).equals("共2种类型可选") && text(d, R.id.tv_title2).equals("一建实务精讲班"));
        assertEquals("1980.00", text(d, R.id.tv_money));
        assertEquals("326人正在学习", text(d, R.id.tv_number));
        assertEquals("课程大纲", ((ViewPager) d.findViewById(R.id.view_pager)).getAdapter().getPageTitle(1));

        // A logged-out pay tap shows a login toast and starts LoginActivity.
        click(d, R.id.tv_pay);
        assertEquals("请登录后购买!", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        login("2");
        click(d, R.id.tv_pay);
        // Logged in, pay opens a dialog of course types. Item 1, the second type, sets the price
        // and label and starts the confirmation screen with that type's id, 202.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("3980.00", text(d, R.id.tv_money2));
        assertEquals("选择类型：VIP协议班", text(d, R.id.tv_course_type));
        assertEquals("202", shadowOf(d).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void couponLowersThePriceAndPayingEndsUnpaid() throws Exception {
        login("1");
        CourseBuyListDetailActivity d = open(CourseBuyListDetailActivity.class, new Intent().putExtra("id", "102"));
        waitFor(() -> text(d, R.id.tv_course_type).equals("共1种类型可选"));
        click(d, R.id.tv_pay);
        OrderConfirmActivity c = next(d, OrderConfirmActivity.class);
        waitFor(() -> text(c, R.id.tv_sfk).equals("680.00"));
        assertEquals("北京市朝阳区建国路88号", text(c, R.id.tv_address));

        click(c, R.id.t2);
        SelectDiscountActivity s = next(c, SelectDiscountActivity.class);
        View root = s.findViewById(android.R.id.content);
        waitFor(() -> data(root).size() == 1); // CPN85 needs 1000, CPNBOOK is for textbooks, CPNOLD is used
        assertEquals("全场立减100元", text(row(root, 0), R.id.tv_info));
        click(row(root, 0));
        returnResult(c, s);
        // Coupon applied: 680.00 - 100.00 = 580.00 to pay, while the total stays 680.00.
        waitFor(() -> text(c, R.id.tv_sfk).equals("580.00"));
        assertEquals("-100.00", text(c, R.id.tv_yhj));
        assertEquals("680.00", text(c, R.id.tv_zj));
        failing("getDiscountPrice");
        // The same coupon result is returned again while the price route fails, so the shown price
        // must stay at 580.00.
        returnResult(c, s); // the coupon's price refused: told, the price stays
        waitFor(() -> "服务器繁忙".equals(toast()));
        assertEquals("580.00", text(c, R.id.tv_sfk));

        click(c, R.id.tv_pay); // WeChat: no WeChat app answers
        click(c, R.id.tv_zfb);
        click(c, R.id.tv_pay); // the Alipay stand-in answers unpaid
        waitFor(() -> !ShadowLog.getLogsForTag("resultStatus").isEmpty()); // its answer has reached the screen
        // An unpaid Alipay answer starts no screen and keeps the confirmation screen open.
        assertNull(shadowOf(c).getNextStartedActivity());
        assertFalse(c.isFinishing());
        MyOrderActivity o = open(MyOrderActivity.class, new Intent());
        ViewPager vp = o.findViewById(R.id.view_pager);
        // The unpaid page is selected before its fragment's view is read.
        vp.setCurrentItem(1);
        View unpaid = ((FragmentListAdapter) vp.getAdapter()).getItem(1).getView();
        waitFor(() -> data(unpaid).size() == 1);
        View r = row(unpaid, 0);
        assertEquals("去付款", text(r, R.id.tv_order_state_button));
        // The unpaid order keeps the coupon price of 580.00.
        assertEquals("580.00", text(r, R.id.tv_order_money));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay")
    public void payNeedsAnAddressThenAlipayPaysAndLeadsToTheContract() throws Exception {
        login("2");
        OrderConfirmActivity c = open(OrderConfirmActivity.class, new Intent().putExtra("id", "202"));
        waitFor(() -> text(c, R.id.tv_sfk).equals("3980.00"));
        click(c, R.id.tv_pay);
        // With no address chosen, pay only shows a toast.
        assertEquals("请选择收货地址！", toast());

        // The address is added on the server before the picker opens, so the picker lists it.
        post("addAddress", "uid=2&name=Li&phone=13800000002&region=上海市&address=浦东大道1号&isDefault=1");
        click(c, R.id.address_view);
        MyAddressActivity a = next(c, MyAddressActivity.class);
        View root = a.findViewById(android.R.id.content);
        waitFor(() -> data(root).size() == 1);
        click(row(root, 0));
        returnResult(c, a);
        // The shown address joins region and street.
        assertEquals("上海市浦东大道1号", text(c, R.id.tv_address));

        click(c, R.id.tv_zfb);
        click(c, R.id.tv_pay);
        waitFor(() -> "支付成功".equals(toast()));
        // The signed order string handed to Alipay carries the order's price.
        assertTrue(PaidPayTask.order.contains("3980.00"));
        assertTrue(c.isFinishing());
        // A paid Alipay order finishes the confirmation screen and starts the success screen,
        // whose intent is reused below.
        Intent success = started(c, OrderPaySuccessActivity.class);
        OrderPaySuccessActivity ok = open(OrderPaySuccessActivity.class, success);
        assertEquals("支付方式：支付宝", text(ok, R.id.tv_order_fs));
        assertTrue(text(ok, R.id.tv_order_bh).matches("订单编号：\\S+"));
        assertEquals("去签订合同", text(ok, R.id.tv_button));
        assertEquals(View.VISIBLE, ok.findViewById(R.id.t10).getVisibility());
        waitFor(() -> shadowOf(ok).peekNextStartedActivity() != null); // 3 s later
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());

        // A second success screen from the same intent is tapped before its timer fires. Idling 4
        // s, past the 3 s delay, must start nothing more, so the contract screen opens only once.
        OrderPaySuccessActivity tapped = open(OrderPaySuccessActivity.class, success);
        click(tapped, R.id.tv_button); // before the 3 s: the contract screen opens once
        started(tapped, AuthenticationActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(tapped).getNextStartedActivity());
    }

    @Test
    public void weChatPayResultOpensTheSuccessScreen() throws Exception {
        login("1");
        OrderConfirmActivity c = open(OrderConfirmActivity.class, new Intent().putExtra("id", "102"));
        waitFor(() -> text(c, R.id.tv_sfk).equals("680.00"));
        // Drops the 3-character label before the order number, so it can be compared with the
        // number on the success screen.
        String number = text(c, R.id.tv_order_number).substring(3);
        click(c, R.id.tv_pay);
        waitFor(() -> true);

        // errCode -2 is a cancelled payment in WeChat, and the confirmation screen must start
        // nothing.
        open(WXPayEntryActivity.class, wxPayResult(-2).setClass(c, WXPayEntryActivity.class)); // cancelled in WeChat
        waitFor(() -> true);
        assertNull(shadowOf(c).getNextStartedActivity());
        // errCode 0 finishes the entry activity at once and makes the confirmation screen finish
        // and start the success screen.
        WXPayEntryActivity wx = open(WXPayEntryActivity.class, wxPayResult(0).setClass(c, WXPayEntryActivity.class));
        assertTrue(wx.isFinishing());
        waitFor(() -> c.isFinishing());
        OrderPaySuccessActivity ok = next(c, OrderPaySuccessActivity.class);
        assertEquals("订单编号：" + number, text(ok, R.id.tv_order_bh));
        assertEquals("支付方式：微信支付", text(ok, R.id.tv_order_fs));
        // After a WeChat payment the success button leads to the order list instead of the
        // contract.
        assertEquals("查看订单", text(ok, R.id.tv_button));
        click(ok, R.id.tv_button);
        assertEquals(MyOrderActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay")
    public void oneYuanCoursePay() throws Exception {
        login("1");
        OneRmbCoursePayActivity bought = open(OneRmbCoursePayActivity.class, new Intent().putExtra("id", "701"));
        // User 1 already owns course 701, so the pay screen closes itself with a toast.
        waitFor(bought::isFinishing);
        assertEquals("已付款", toast());

        login("2");
        OneRmbCoursePayActivity p = open(OneRmbCoursePayActivity.class, new Intent().putExtra("id", "701"));
        waitFor(() -> text(p, R.id.tv_name).equals("网络计划速解"));
        assertEquals("1.00", text(p, R.id.tv_money2));
        failing("getWxPay");
        // With the WeChat route refused, the screen shows a toast and stays open.
        click(p, R.id.tv_pay); // WeChat refused by the server: told, no crash
        waitFor(() -> "服务器繁忙".equals(toast()));
        assertFalse(p.isFinishing());
        click(p, R.id.tv_zfb);
        click(p, R.id.tv_pay);
        // A paid Alipay order finishes the screen and starts the live room for course 701.
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        assertEquals("支付成功", toast());
        assertTrue(p.isFinishing());
        Intent live = shadowOf(p).getNextStartedActivity();
        assertEquals(BjLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("701", live.getStringExtra("id"));
    }

    @Test
    public void orderListsAndContractSigning() throws Exception {
        login("1");
        MyOrderActivity o = open(MyOrderActivity.class, new Intent());
        // Page 0 of the order pager holds paid orders.
        View paid = ((FragmentListAdapter) ((ViewPager) o.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
        waitFor(() -> data(paid).size() == 2);
        assertEquals("签署完成", text(row(paid, 0), R.id.tv_order_state_button)); // the one-yuan order
        View course = row(paid, 1);
        assertEquals("签署合同", text(course, R.id.tv_order_state_button));
        assertEquals("一建实务精讲班", text(course, R.id.tv_order_name));

        click(course);
        OrderDetailsActivity details = next(o, OrderDetailsActivity.class);
        // Tapping an order row opens its details, whose state awaits a contract.
        waitFor(() -> text(details, R.id.tv_order_state).equals("已付款，待签署合同"));

        // Signing goes through identity entry, then contract preview. The preview's sign button
        // appears once the contract text has loaded.
        click(course.findViewById(R.id.tv_order_state_button));
        AuthenticationActivity auth = next(o, AuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_idcard)).setText("11010519900307123X");
        click(auth, R.id.tv_button);
        ContractPreviewActivity sign = next(auth, ContractPreviewActivity.class);
        waitFor(() -> sign.findViewById(R.id.tv_button).getVisibility() == View.VISIBLE);
        assertTrue(text(sign, R.id.tv_content).contains("一建实务精讲班"));
        click(sign, R.id.tv_button);
        waitFor(sign::isFinishing);
        assertEquals("签署成功", toast());
        // After signing, the paid list reloads and the row's button shows signing complete.
        waitFor(() -> text(row(paid, 1), R.id.tv_order_state_button).equals("签署完成"));

        failing("getMyOrderList");
        SmartRefreshLayout layout = paid.findViewById(R.id.refreshLayout);
        // A refresh starts only from rest, so the one started after signing must end before the
        // failing one is triggered.
        waitFor(() -> layout.getState() == RefreshState.None); // the signing's refresh has ended
        layout.autoRefresh(); // a refused refresh is told and stops spinning
        waitFor(() -> "获取数据失败".equals(toast()) && layout.getState() == RefreshState.None);
    }

    @Test
    public void courseTypesFailingLeavesTheDetailsAndPayUsable() throws Exception {
        login("1");
        failing("getCourseClassList");
        CourseBuyListDetailActivity d = open(CourseBuyListDetailActivity.class, new Intent().putExtra("id", "101"));
        // When the course-type route fails, a toast shows, yet the course title still loads.
        waitFor(() -> "获取数据失败！".equals(toast()) && text(d, R.id.tv_title2).equals("一建实务精讲班"));
        assertEquals("选择课程类型", text(d, R.id.tv_course_type));
        click(d, R.id.tv_pay);
        // Pay still opens the type dialog, empty, and no screen is started.
        assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount()); // no types to pick
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
