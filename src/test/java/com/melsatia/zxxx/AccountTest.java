/*
 * Robolectric tests that drive the account flows through real views: password, SMS and WeChat
 * login, subject choice, the main tabs, profile edits, password and phone changes, and addresses.
 * Each test types into fields and clicks, then checks the toast, the activity started next, the
 * values kept in the default MMKV store and, through http(...) calls, what the server saved. SMS
 * codes come from ApiServer.SMS rather than from the reply. The private helpers below wrap the
 * clicking, typing and tab lookups the tests repeat.
 */
package com.melsatia.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanririo.mapp.R;
import com.melsatia.zxxx.activity.home.CourseBuyListDetailActivity;
import com.melsatia.zxxx.activity.home.SelectSubjectActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.activity.my.AddMyAddressActivity;
import com.melsatia.zxxx.activity.my.ChangeIntroduceActivity;
import com.melsatia.zxxx.activity.my.ChangeNickNameActivityActivity;
import com.melsatia.zxxx.activity.my.ChangePasswordActivity;
import com.melsatia.zxxx.activity.my.ChangePhoneActivity;
import com.melsatia.zxxx.activity.my.MyAddressActivity;
import com.melsatia.zxxx.activity.my.MyOrderActivity;
import com.melsatia.zxxx.activity.user.BindingPhoneActivity;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.melsatia.zxxx.fragment.ForumFragment;
import com.melsatia.zxxx.fragment.HomeFragment2;
import com.melsatia.zxxx.fragment.MyFragment;
import com.melsatia.zxxx.fragment.StudyFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /**
     * Logs in as the given uid and also stores the nickname the My tab shows, so tests can check
     * the name.
     */
    private static void loginNamed(String uid) {
        login(uid);
        MMKV.defaultMMKV().encode("nickname", "张同学");
    }

    /**
     * Passes waitFor a condition that is already true, so tap never waits for any particular
     * state. Assertions that need a server reply wait on their own condition afterwards.
     */
    private static void tap(View v) throws Exception {
        v.performClick();
        waitFor(() -> true);
    }

    /**
     * Sets the text directly, so the field's TextWatchers run but no key events are sent.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The SMS code the server texted to the phone (read from the SMS, not the reply), once the reply reached the screen. */
    private static String sms(Activity a, String phone) throws Exception {
        // getDeclaredField only looks in the activity's own class, so the screen under test must
        // declare codePhone itself, or this throws NoSuchFieldException.
        Field f = a.getClass().getDeclaredField("codePhone");
        f.setAccessible(true);
        waitFor(() -> phone.equals(f.get(a)));
        // The code is removed from ApiServer.SMS as it is read.
        return ApiServer.SMS.remove(phone);
    }

    /**
     * Tabs are found by their fragment's class name used as the tag. A tab that was never added,
     * or is hidden, gives null, which the tab test uses to check that only one tab shows.
     */
    private static View tab(MainActivity m, Class<? extends Fragment> c) {
        Fragment f = m.getSupportFragmentManager().findFragmentByTag(c.getName());
        return f == null || !f.isVisible() ? null : f.getView();
    }

    /**
     * Switches to the My tab first, so its view exists and is visible when it is returned.
     */
    private static View myTab(MainActivity m) throws Exception {
        tap(m.findViewById(R.id.rb_my));
        return tab(m, MyFragment.class);
    }

    @Test
    public void passwordLoginShowsLoadingThenOpensTheMainScreenAndKeepsTheUser() throws Exception {
        LoginActivity l = open(LoginActivity.class, new Intent());
        type(l, R.id.et_phone, "13800000001");
        type(l, R.id.et_password, "123456");
        ((CheckBox) l.findViewById(R.id.check_box)).setChecked(true);
        // Uses performClick rather than tap, so the loading dialog is checked while the request is
        // still pending.
        l.findViewById(R.id.tv_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog(); // shown until the reply
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        // Waits until the screen is closing and the dialog is dismissed, so the stored values
        // below are read only after the reply was handled.
        waitFor(() -> l.isFinishing() && !loading.isShowing());
        MMKV m = MMKV.defaultMMKV();
        assertTrue(m.getBoolean("isLogin", false));
        assertEquals("1", m.getString("uid", ""));
        assertEquals("1", m.getString("projectid", ""));
        assertEquals("一级建造师", m.getString("projectName", ""));
        assertEquals("13800000001", m.getString("user_phone", ""));
        MainActivity main = next(l, MainActivity.class);
        // This test stored no nickname itself, so the name on the My tab comes from the login
        // flow.
        assertEquals("张同学", text(myTab(main), R.id.tv_name));
    }

    @Test
    public void loginMistakesAreToldOnce() throws Exception {
        LoginActivity l = open(LoginActivity.class, new Intent());
        // Each tap fixes one mistake, which pins the order of the checks: empty phone, malformed
        // phone, empty password, unticked agreement, then the server's wrong-password reply.
        View button = l.findViewById(R.id.tv_button);
        tap(button);
        assertEquals("手机号不能为空！", toast());
        type(l, R.id.et_phone, "1380000");
        tap(button);
        assertEquals("手机号输入不正确！", toast());
        type(l, R.id.et_phone, "13800000001");
        tap(button);
        assertEquals("密码不能为空！", toast());
        type(l, R.id.et_password, "000000");
        tap(button);
        assertEquals("请阅读并勾选下面协议", toast());
        ((CheckBox) l.findViewById(R.id.check_box)).setChecked(true);
        tap(button);
        // Only this message needs waitFor, since it arrives with the server's reply; the earlier
        // ones are raised locally.
        waitFor(() -> "密码错误".equals(toast()));

        tap(l.findViewById(R.id.tv_message_login)); // hidden link (see report)
        type(l, R.id.et_message_phone, "13800000003");
        tap(l.findViewById(R.id.tv_phone_code));
        String code = sms(l, "13800000003");
        // Changing the phone after the code was sent is reported before the empty code field is
        // checked, so the screen compares the number with the one the code went to.
        type(l, R.id.et_message_phone, "13800000002");
        tap(l.findViewById(R.id.tv_message_button));
        assertEquals("验证码错误！", toast());
        type(l, R.id.et_message_phone, "13800000003");
        tap(l.findViewById(R.id.tv_message_button));
        // With the matching phone back, the empty code field is reported as malformed.
        assertEquals("验证码输入不正确！", toast());
        // Picks a code sure to differ from the real one: if the SMS code is 000000 it types
        // 111111, otherwise 000000.
        type(l, R.id.et_phone_code, code.equals("000000") ? "111111" : "000000");
        tap(l.findViewById(R.id.tv_message_button));
        waitFor(() -> "验证码错误".equals(toast())); // the server checks the code
        // A failed login leaves the screen open and isLogin unset.
        assertFalse(l.isFinishing());
        assertFalse(MMKV.defaultMMKV().getBoolean("isLogin", false));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity l = open(LoginActivity.class, new Intent());
        tap(l.findViewById(R.id.tv_message_login));
        // The SMS fields only become visible after tv_message_login is tapped.
        assertEquals(View.VISIBLE, l.findViewById(R.id.et_message_phone).getVisibility());
        type(l, R.id.et_message_phone, "13800000003");
        tap(l.findViewById(R.id.tv_phone_code));
        type(l, R.id.et_phone_code, sms(l, "13800000003"));
        ((CheckBox) l.findViewById(R.id.check_box)).setChecked(true);
        tap(l.findViewById(R.id.tv_message_button));
        waitFor(l::isFinishing);
        assertEquals("登录成功", toast());
        // uid 3 and 二级建造师 are what the server holds for 13800000003.
        assertEquals("3", MMKV.defaultMMKV().getString("uid", ""));
        assertEquals("二级建造师", MMKV.defaultMMKV().getString("projectName", ""));
        started(l, MainActivity.class);
    }

    /** The login screen's WeChat button, once the sign-in reply has closed the screen. */
    private static void weChatSignIn() throws Exception {
        LoginActivity l = open(LoginActivity.class, new Intent());
        tap(l.findViewById(R.id.iv_wx));
        waitFor(l::isFinishing);
    }

    @Test
    public void firstWeChatSignInBindsAKnownPhone() throws Exception {
        weChatSignIn();
        // An unknown WeChat account is sent to BindingPhoneActivity with the WeChat nickname. The
        // test reopens that intent itself with open(...).
        Intent i = waitStarted(BindingPhoneActivity.class);
        assertEquals("微信用户", i.getStringExtra("nickname"));
        BindingPhoneActivity b = open(BindingPhoneActivity.class, i);
        type(b, R.id.et_phone, "13800000002");
        tap(b.findViewById(R.id.tv_code));
        String code = sms(b, "13800000002");
        // Same wrong-code choice as in the login-mistakes test.
        type(b, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(b.findViewById(R.id.tv_button));
        waitFor(() -> "验证码错误".equals(toast()));
        type(b, R.id.et_code, code);
        tap(b.findViewById(R.id.tv_button));
        waitFor(b::isFinishing);
        assertEquals("绑定成功", toast());
        // Binding the phone of an existing account (13800000002, uid 2) logs in at once.
        assertTrue(MMKV.defaultMMKV().getBoolean("isLogin", false));
        assertEquals("2", MMKV.defaultMMKV().getString("uid", ""));
        started(b, MainActivity.class);
    }

    @Test
    public void weChatSignInWithANewPhoneChoosesASubject() throws Exception {
        weChatSignIn();
        Intent i = waitStarted(BindingPhoneActivity.class);
        BindingPhoneActivity b = open(BindingPhoneActivity.class, i);
        type(b, R.id.et_phone, "13900000005");
        tap(b.findViewById(R.id.tv_code));
        type(b, R.id.et_code, sms(b, "13900000005"));
        tap(b.findViewById(R.id.tv_button));
        waitFor(b::isFinishing);
        // The default of true makes this pass only if isLogin was explicitly stored as false.
        assertFalse(MMKV.defaultMMKV().getBoolean("isLogin", true));
        SelectSubjectActivity s = open(SelectSubjectActivity.class, started(b, SelectSubjectActivity.class));
        // Row 1 is the second subject, 二级建造师, which is project 2.
        tap(row(s, 1));
        tap(s.findViewById(R.id.tv_button));
        waitFor(s::isFinishing);
        assertTrue(MMKV.defaultMMKV().getBoolean("isLogin", false));
        assertEquals("二级建造师", MMKV.defaultMMKV().getString("projectName", ""));
        started(s, MainActivity.class);
        // The server now returns projectid 2 for this unionid, so the choice was saved there too.
        assertTrue(http("loginWx?unionid=" + i.getStringExtra("unionid")).contains("\"projectid\":\"2\""));
    }

    @Test
    public void laterWeChatSignInOpensTheScreenTheServerSelects() throws Exception {
        weChatSignIn();
        String unionid = waitStarted(BindingPhoneActivity.class).getStringExtra("unionid");
        // Requests a code for 13800000003 and binds the unionid with it through the server
        // directly, skipping the binding screen.
        http("getCardNum?phone=13800000003");
        http("bindingPhone?unionid=" + unionid + "&phone=13800000003&code=" + ApiServer.SMS.remove("13800000003"));
        // The second sign-in with the bound unionid logs in as uid 3 and opens the main screen
        // without the binding step.
        weChatSignIn();
        assertEquals("登录成功", toast());
        assertEquals("3", MMKV.defaultMMKV().getString("uid", ""));
        waitStarted(MainActivity.class);
    }

    @Test
    public void guestChoosesASubject() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(tab(main, HomeFragment2.class).findViewById(R.id.tv_project_name));
        SelectSubjectActivity s = next(main, SelectSubjectActivity.class);
        // Row 2 is 消防工程师, project 3.
        tap(row(s, 2));
        assertEquals("消防工程师", text(row(s, 2), R.id.tv_title));
        // A guest's choice is stored locally at once: no waitFor is needed before the checks, and
        // the screen is already finishing.
        tap(s.findViewById(R.id.tv_button));
        assertEquals("3", MMKV.defaultMMKV().getString("projectid", ""));
        assertEquals("消防工程师", MMKV.defaultMMKV().getString("projectName", ""));
        assertTrue(s.isFinishing());
        started(s, MainActivity.class);
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void userSwitchesTheSubject() throws Exception {
        loginNamed("1");
        MainActivity main = open(MainActivity.class, new Intent());
        View home = tab(main, HomeFragment2.class);
        waitFor(() -> texts(home).contains("流水施工十分钟")); // the first subject's replies are in
        tap(home.findViewById(R.id.tv_project_name));
        SelectSubjectActivity s = next(main, SelectSubjectActivity.class);
        tap(row(s, 1));
        tap(s.findViewById(R.id.tv_button));
        waitFor(s::isFinishing);
        assertEquals("切换成功", toast());
        assertEquals("2", MMKV.defaultMMKV().getString("projectid", ""));
        assertEquals("二级建造师", text(home, R.id.tv_project_name));
        waitFor(() -> texts(home).contains("二建备考指南") && !texts(home).contains("流水施工十分钟"));
        // The server's login reply now carries projectid 2, so the switch was saved for the
        // account, not only on the device.
        assertTrue(http("login?phone=13800000001&password=123456").contains("\"projectid\":\"2\""));
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        assertTrue(tab(main, HomeFragment2.class) != null);
        tap(main.findViewById(R.id.rb_study));
        // tab(...) gives null for hidden tabs, so each check shows that one tab replaced the
        // other.
        assertTrue(tab(main, StudyFragment.class) != null && tab(main, HomeFragment2.class) == null);
        tap(main.findViewById(R.id.rb_forum));
        assertTrue(tab(main, ForumFragment.class) != null && tab(main, StudyFragment.class) == null);
        View my = myTab(main);
        assertEquals("点击登录", text(my, R.id.tv_name));
        tap(my.findViewById(R.id.tv_change_nick_name));
        // As a guest, editing the nickname is refused with a toast and opens LoginActivity;
        // tapping the name opens it too.
        assertEquals("请登录后操作！", toast());
        started(main, LoginActivity.class);
        tap(my.findViewById(R.id.tv_name));
        started(main, LoginActivity.class);
        tap(main.findViewById(R.id.rb_home));
        assertTrue(tab(main, HomeFragment2.class) != null && tab(main, MyFragment.class) == null);

        // The first back press only warns; the second, straight after, finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void popupAdAndUnsignedContractDialogs() throws Exception {
        loginNamed("1");
        MainActivity main = open(MainActivity.class, new Intent());
        // The ad ('feed') and the unsigned-contract dialog ('cd') come with server replies, so the
        // test waits until both fragments are added.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("feed") != null
                && main.getSupportFragmentManager().findFragmentByTag("cd") != null);
        DialogFragment ad = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("feed");
        tap(ad.getView().findViewById(R.id.iv_img));
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseBuyListDetailActivity.class.getName(), course.getComponent().getClassName());
        // The ad's image opens the purchase page of course 101.
        assertEquals("101", course.getStringExtra("id"));
        DialogFragment cd = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("cd");
        tap(cd.getView().findViewById(R.id.tv_confirm));
        // Confirming the contract dialog opens the order list.
        started(main, MyOrderActivity.class);
    }

    @Test
    public void nicknameChangedFromTheMyTab() throws Exception {
        loginNamed("1");
        MainActivity main = open(MainActivity.class, new Intent());
        View my = myTab(main);
        tap(my.findViewById(R.id.tv_change_nick_name));
        ChangeNickNameActivityActivity c = next(main, ChangeNickNameActivityActivity.class);
        assertEquals("修改昵称", text(c.findViewById(R.id.toolbar), R.id.tv_title));
        // The edit field starts with the stored nickname.
        assertEquals("张同学", text(c.getWindow().getDecorView(), R.id.et_nick_name));
        // iv_empty clears the field, so the save then reports a missing nickname.
        tap(c.findViewById(R.id.iv_empty));
        tap(c.findViewById(R.id.tv_button));
        assertEquals("请输入昵称！", toast());
        type(c, R.id.et_nick_name, "小张");
        tap(c.findViewById(R.id.tv_button));
        waitFor(c::isFinishing);
        assertEquals("昵称修改成功", toast());
        assertEquals("小张", MMKV.defaultMMKV().getString("nickname", ""));
        // The new name shows on the My tab that was already open, without reopening it.
        assertEquals("小张", text(my, R.id.tv_name));
    }

    @Test
    public void introductionComesBackToTheMyTabAndToolbarBackCloses() throws Exception {
        loginNamed("1");
        MainActivity main = open(MainActivity.class, new Intent());
        View my = myTab(main);
        tap(my.findViewById(R.id.tv_introduce));
        Intent i = shadowOf(main).getNextStartedActivity();
        ChangeIntroduceActivity c = open(ChangeIntroduceActivity.class, i);
        assertEquals("修改简介", text(c.findViewById(R.id.toolbar), R.id.tv_title));
        type(c, R.id.et_nick_name, "备考一建中");
        tap(c.findViewById(R.id.tv_button));
        waitFor(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Robolectric does not route the result back on its own, so the test passes the finished
        // screen's result intent to MainActivity itself.
        shadowOf(main).receiveResult(i, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        waitFor(() -> true);
        assertEquals("备考一建中", text(my, R.id.tv_introduce));

        tap(my.findViewById(R.id.tv_introduce));
        ChangeIntroduceActivity again = next(main, ChangeIntroduceActivity.class);
        // Opening the screen again shows the saved introduction in the field, so the text was
        // stored, not only displayed.
        assertEquals("备考一建中", text(again.getWindow().getDecorView(), R.id.et_nick_name));
        tap(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void passwordChangedWithAnSmsCode() throws Exception {
        // Runs as a guest: unlike the nickname, the password screen opens without a login.
        MainActivity main = open(MainActivity.class, new Intent());
        tap(myTab(main).findViewById(R.id.tv_change_password));
        ChangePasswordActivity c = next(main, ChangePasswordActivity.class);
        type(c, R.id.et_phone, "13800000002");
        tap(c.findViewById(R.id.tv_code));
        String code = sms(c, "13800000002");
        type(c, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(c, R.id.et_password, "abcdef");
        type(c, R.id.et_password2, "abcdef");
        tap(c.findViewById(R.id.tv_button));
        waitFor(() -> "验证码错误".equals(toast())); // the server checks the code
        type(c, R.id.et_code, code);
        type(c, R.id.et_password2, "abcdeg");
        tap(c.findViewById(R.id.tv_button));
        // The mismatch is found locally, before any request, so the toast is checked at once.
        assertEquals("两次密码输入不一致！", toast());
        type(c, R.id.et_password2, "abcdef");
        tap(c.findViewById(R.id.tv_button));
        waitFor(c::isFinishing);
        assertEquals("密码修改成功", toast());
        // Logging in with the new password now gets code 2 in the server's reply, as the new phone
        // does in the next test.
        assertTrue(http("login?phone=13800000002&password=abcdef").contains("\"code\":2"));
    }

    @Test
    public void phoneChangedThenLoginAgain() throws Exception {
        loginNamed("1");
        MainActivity main = open(MainActivity.class, new Intent());
        tap(myTab(main).findViewById(R.id.tv_change_phone));
        ChangePhoneActivity c = next(main, ChangePhoneActivity.class);
        type(c, R.id.et_phone, "13900000009");
        tap(c.findViewById(R.id.tv_code));
        String code = sms(c, "13900000009");
        type(c, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(c.findViewById(R.id.tv_button));
        waitFor(() -> "验证码错误".equals(toast())); // the server checks the code
        assertFalse(c.isFinishing());
        type(c, R.id.et_code, code);
        tap(c.findViewById(R.id.tv_button));
        waitFor(c::isFinishing);
        assertEquals("修改成功，请重新登录", toast());
        // A successful change also finishes the main screen and opens LoginActivity from the
        // change screen.
        assertTrue(main.isFinishing());
        started(c, LoginActivity.class);
        assertTrue(http("login?phone=13900000009&password=123456").contains("\"code\":2"));
    }

    @Test
    public void addressesListedAndAdded() throws Exception {
        loginNamed("1");
        MainActivity main = open(MainActivity.class, new Intent());
        View my = myTab(main);
        tap(my.findViewById(R.id.tv_my_order));
        started(main, MyOrderActivity.class);
        tap(my.findViewById(R.id.tv_my_address));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), i.getComponent().getClassName());
        // Built with a controller so the list screen can be paused and resumed later.
        ActivityController<MyAddressActivity> list = Robolectric.buildActivity(MyAddressActivity.class, i).setup();
        MyAddressActivity a = list.get();
        // Rows read "name  phone" with two spaces, plus "  [默认]" for the default address.
        assertEquals("张同学  13800000001  [默认]", text(row(a, 0), R.id.tv_name));
        assertEquals("北京市朝阳区建国路88号", text(row(a, 0), R.id.tv_address));

        tap(a.findViewById(R.id.bt_add));
        AddMyAddressActivity add = next(a, AddMyAddressActivity.class);
        tap(add.findViewById(R.id.bt_save));
        // Saving an empty form reports the receiver name first.
        assertEquals("请输入收货人！", toast());
        type(add, R.id.et_name, "王工");
        type(add, R.id.et_phone, "13700000007");
        tap(add.findViewById(R.id.et_address));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        type(add, R.id.et_detailed_address, "河西区友谊路1号");
        ((CheckBox) add.findViewById(R.id.cb_default)).setChecked(true);
        tap(add.findViewById(R.id.bt_save));
        waitFor(add::isFinishing);
        assertEquals("保存成功", toast());

        // The rows are read after the list screen is paused and resumed. The new address is row 1
        // and, as the new default, takes the [默认] mark from row 0.
        list.pause().resume();
        assertEquals("王工  13700000007  [默认]", text(row(a, 1), R.id.tv_name));
        assertEquals("天津市河西区友谊路1号", text(row(a, 1), R.id.tv_address));
        assertEquals("张同学  13800000001", text(row(a, 0), R.id.tv_name));
    }
}
