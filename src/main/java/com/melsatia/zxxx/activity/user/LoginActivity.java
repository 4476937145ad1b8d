/*
 * Runs the login screen, with a looping background video behind two switchable panels: one for
 * phone plus password and one for phone plus SMS code, and a WEIXIN authorization as a third
 * route. Clicks arrive through the single onClick dispatcher, which checks input locally and then
 * sends a request through mApi and mHttpUtil; a reply code of 2 counts as a successful login. Each
 * success path writes the same profile keys to the default MMKV store and broadcasts LoginSuccess
 * over EventBus, except when the SMS login returns a project id of "-1". isSkipMain, computed once
 * in initData, decides whether MainActivity must be started before this screen finishes. codePhone
 * links a successful code request to the later code login.
 */
package com.melsatia.zxxx.activity.user;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.home.HomeAdDetailsActivity;
import com.melsatia.zxxx.activity.home.SelectSubjectActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.activity.my.ChangePasswordActivity;
import com.melsatia.zxxx.bean.GetSelectedBean;
import com.melsatia.zxxx.bean.LoginBean;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.VerificationCodeBean;
import com.melsatia.zxxx.net.Api;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.melsatia.zxxx.view.MyVideoView;
import com.melsatia.zxxx.view.VerificationCodeView;
import com.yuluzhongde.utillibrary.ActivityUtils;
import com.yuluzhongde.utillibrary.PhoneNumberCheckUtils;
import com.yuluzhongde.utillibrary.TimeCount;
import com.lanririo.mapp.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.texture)
    TextureView mTexture;
    @BindView(R.id.video)
    MyVideoView mVideo;
    @BindView(R.id.tv_ignore_3)
    TextView mTvIgnore3;
    @BindView(R.id.et_message_phone)
    EditText mEtMessagePhone;
    @BindView(R.id.tv_message_button)
    TextView mTvMessageButton;
    @BindView(R.id.tv_account_login)
    TextView mTvAccountLogin;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.tv_button)
    TextView mTvButton;
    @BindView(R.id.tv_message_login)
    TextView mTvMessageLogin;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_phone_code)
    TextView mTvPhoneCode;
    @BindView(R.id.et_phone_code)
    TextView mEtPhoneCode;
    @BindView(R.id.tv_youke)
    TextView mTvYouke;
    /**
     * Agreement consent box: password and SMS login both stop with a prompt while it is unchecked,
     * but the WEIXIN route never reads it.
     */
    @BindView(R.id.check_box)
    CheckBox check_box;

    @BindView(R.id.et_verification_code)
    VerificationCodeView mEtVerificationCode;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_resend)
    TextView mTvResend;


    /**
     * Phone number for which the last code request succeeded. It stays null until then, so
     * loginCode rejects every attempt before a code has been obtained, and also rejects a number
     * edited after the request.
     */
    private String codePhone;
    /**
     * Starts true to match a masked password field; the eye click flips it after switching the
     * transformation, so it always describes the state the next click will change.
     */
    private boolean passwordHidden = true;
    /**
     * Built in initData and handed to UMShareAPI by skipWx, so it exists before the WEIXIN icon
     * can be clicked.
     */
    private UMAuthListener mAuthListener;
    /**
     * Evaluated only once in initData, so a MainActivity created or destroyed while this screen is
     * open is not reflected.
     */
    private boolean isSkipMain;///主页面不存在时，登录成功后跳转主页面

    @Override
    public void initView() {setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        StatusBarUtil.setTransparent(this);//透明状态栏
        StatusBarUtil.setTransparentForNavigation(this);//透明导航栏
        playVideo();//播放视频
        // Start on the password panel; the SMS panel and the separate code-entry panel stay hidden
        // until the user switches.
        setVerificationLogin(View.INVISIBLE);
        setAccountLogin(View.VISIBLE);
        setInputVerificationLogin(View.INVISIBLE);
        // Completing the code view only opens SelectSubjectActivity; no login request is sent from
        // this callback and the entered content is not used.
        mEtVerificationCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                //验证码输入完成以后的动作
                startActivity(new Intent(mActivity, SelectSubjectActivity.class));

            }

            @Override
            public void onTextChange(View view, String content) {
            }
        });

        mEtMessagePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked, not the digits: 10 characters give a gray button,
                // the 11th turns it blue, and a 12th reverts it to gray. The colour is visual
                // only, because loginCode still validates the number when clicked.
                int length = editable.length();
                if(length== 11) {
                    mTvMessageButton.setBackgroundResource(R.drawable.bg_login_button_blue);
                    mTvMessageButton.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
                }else {
                    mTvMessageButton.setBackgroundResource(R.drawable.bg_login_button_gray);
                    mTvMessageButton.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLoginGray));
                }
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Same 11-character rule for the password panel's login button; passwordLogin
                // repeats the real format check with PhoneNumberCheckUtils.
                int length = editable.length();
                if(length== 11) {
                    mTvButton.setBackgroundResource(R.drawable.bg_login_button_blue);
                    mTvButton.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
                }else {
                    mTvButton.setBackgroundResource(R.drawable.bg_login_button_gray);
                    mTvButton.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLoginGray));
                }
            }
        });
        mAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Reads the uid, name and iconurl entries from the authorization result. A missing
                // key yields null, which is passed on to loginWx unchanged, and the uid becomes
                // the unionid sent to the server.
                String uid = data.get("uid");
                String name = data.get("name");
                String iconurl = data.get("iconurl");
                loginWx(uid,name,iconurl);
            }
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable errorMsg) {
                Toast.makeText(mActivity, "微信登录失败：" + errorMsg.getMessage(), Toast.LENGTH_LONG).show();
            }
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(mActivity, "微信登录授权取消", Toast.LENGTH_LONG).show();
            }
        };
        // Configured once here, so every later getPlatformInfo call made by skipWx runs with
        // authorization required.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);//是否需要授权
        UMShareAPI.get(this).setShareConfig(config);

        // True when ActivityUtils finds no MainActivity instance, meaning a successful login has
        // to open it itself; when one already exists, finishing this screen returns to it.
        isSkipMain =  ActivityUtils.create().findActivity(MainActivity.class)==null ? true : false;

    }

    private void playVideo() {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // clip ships inside the app and needs no network.
        String playUrl = "android.resource://" + getPackageName() + "/" + R.raw.dengluvideo;
        mVideo.setVideoURI(Uri.parse(playUrl));//设置播放地址
        mVideo.start();//开始播放
    // 循环播放
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting in the completion callback loops the clip indefinitely.
                mVideo.start();
            }
        });
        // 异常回调
        mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The what and extra codes are ignored and no retry is attempted.
                return true;             //返回 true 表示异常已处理
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back first steps out of the code-entry panel to the SMS panel; only when that panel is
        // hidden does back leave the screen.
        if(mEtVerificationCode.getVisibility()==View.VISIBLE){
            setInputVerificationLogin(View.INVISIBLE);
            setVerificationLogin(View.VISIBLE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped after super.onDestroy; any exception from stopPlayback is caught in
        // stopPlaybackVideo, so teardown does not throw from here.
        stopPlaybackVideo();
    }

    private void stopPlaybackVideo() {
        try {
            mVideo.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_message_button, R.id.tv_account_login,
            R.id.iv_eye, R.id.tv_button, R.id.tv_forget_password,
            R.id.iv_wx, R.id.tv_message_login,R.id.tv_youke,R.id.tv_phone_code,
            R.id.tv_user_agreement,R.id.tv_privacy_agreement})
    public void onClick(View view) {
        // Login buttons log a "login_click" analytics event tagged with the method before any
        // validation, so the count includes attempts that are later rejected for bad input.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_message_button:
                Map<String, String> map3 = new HashMap<>();
                map3.put("login","验证码登录");
                MobclickAgent.onEvent(mActivity,"login_click",map3);
                loginCode();
                break;
            // The two panel setters are always called as a pair with opposite values, so only one
            // login form is visible at a time.
            case R.id.tv_account_login:
                setVerificationLogin(View.INVISIBLE);
                setAccountLogin(View.VISIBLE);
                break;
            case R.id.iv_eye:
                if (passwordHidden) {
                    //切换后显示密码
                    mIvEye.setImageResource(R.mipmap.ic_login_eye);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //切换后隐藏密码
                    mIvEye.setImageResource(R.mipmap.ic_login_eye_close);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Flipped after the views change, so the next click takes the opposite branch.
                passwordHidden = !passwordHidden;
                break;
            case R.id.tv_button:
                Map<String, String> map = new HashMap<>();
                map.put("login","密码登录");
                MobclickAgent.onEvent(mActivity,"login_click",map);
                passwordLogin();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                break;
            case R.id.iv_wx:
                Map<String, String> map1 = new HashMap<>();
                map1.put("login","微信登录");
                MobclickAgent.onEvent(mActivity,"login_click",map1);
                skipWx();
                break;
            case R.id.tv_message_login:
                setVerificationLogin(View.VISIBLE);
                setAccountLogin(View.INVISIBLE);
                break;
            case R.id.tv_phone_code:
                getVerificationCode();
                break;
            // Guest entry: opens subject selection without writing any login state, then closes
            // this screen.
            case R.id.tv_youke:
                showActivity(new Intent(mActivity, SelectSubjectActivity.class));
                finish();
                break;
            // Both agreement links open HomeAdDetailsActivity, passing the page title and address
            // as "title" and "url" extras.
            case R.id.tv_user_agreement:
                Intent intent = new Intent(mActivity,HomeAdDetailsActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.app-host.example/index.php/index/policy/getyhxy");
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                Intent intent2 = new Intent(mActivity,HomeAdDetailsActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", "http://www.app-host.example/index.php/index/policy/getyszc");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order (empty phone, phone format, empty password, agreement box) and
     * stop at the first failure, so only one toast shows per click.
     */
    private void passwordLogin() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "手机号输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!check_box.isChecked()){
            ToastUtils.s(this,"请阅读并勾选下面协议");
            return;
        }
        // On a reply with code 2 it logs login_success, saves the profile, broadcasts
        // LoginSuccess, opens MainActivity only if none existed, and finishes. Any other code logs
        // login_error and shows the server message, leaving the form in place.
        Observable<LoginBean> observable = mApi.login(phone, password);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<LoginBean>(true) {
            @Override
            public void onNext(LoginBean loginBean) {
                if(loginBean.getCode()==2) {
                    Map<String, String> map = new HashMap<>();
                    map.put("login","密码登录");
                    map.put("account",phone);
                    map.put("project",loginBean.getProjecttitle());
                    MobclickAgent.onEvent(mActivity,"login_success",map);

                    // These keys are written the same way in loginCode and loginWx, so a change to
                    // this list needs the same change in both.
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("isLogin",true);
                    mmkv.encode("uid",loginBean.getUid());
                    mmkv.encode("projectid",loginBean.getProjectid());
                    mmkv.encode("projectName",loginBean.getProjecttitle());
                    mmkv.encode("nickname",loginBean.getNickname());
                    mmkv.encode("user_head",loginBean.getHeadpic());
                    mmkv.encode("user_phone",loginBean.getUsername());
                    // Posted before MainActivity is started and before finish, so subscribers that
                    // are already alive receive it in this path.
                    EventBus.getDefault().post(new LoginSuccess());//通知登录成功
                    if(isSkipMain==true){//跳转主页面
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }
                    finish();
                }else {
                    Map<String, String> error = new HashMap<>();
                    error.put("error",loginBean.getMsg());
                    MobclickAgent.onEvent(mActivity,"login_error",error);

                    Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void skipWx() {
        // Requests user info for the WEIXIN platform; the outcome arrives asynchronously in
        // mAuthListener, which then calls loginWx.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, mAuthListener);
    }

    private void getVerificationCode() {
        String phone = mEtMessagePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "手机号输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        //验证码倒数
        TimeCount timeCount = new TimeCount(mTvPhoneCode);
        // The countdown on the code button starts before the request is sent and runs whether or
        // not the request succeeds.
        timeCount.start();//倒数开始
        //获取验证码接口
        Observable<VerificationCodeBean> codeObservable = mApi.getCardNum(phone);
        mHttpUtil.getNetData(mProvider, codeObservable, new LoadDialogObserver<VerificationCodeBean>() {
            @Override
            public void onNext(VerificationCodeBean verificationCodeBean) {
                // A reply code of 1 means the code was sent. Only then is the number stored in
                // codePhone and focus moved to the code field; otherwise codePhone keeps its
                // previous value.
                if (verificationCodeBean.getCode() == 1) {
                    codePhone = phone;//获取验证码时的手机号
                    mEtPhoneCode.setFocusable(true);
                    mEtPhoneCode.setFocusableInTouchMode(true);
                    mEtPhoneCode.requestFocus();
                } else {
                    Toast.makeText(mActivity, "获取验证码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loginCode() {
        // Uses the same empty-then-format phone checks as passwordLogin, then ties the number to
        // the code request and checks the code field and agreement box, stopping at the first
        // failure.
        String phone = mEtMessagePhone.getText().toString().trim();
        String inputCode = mEtPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneNumberCheckUtils.isMobileExact(phone)) {
            Toast.makeText(this, "手机号输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compares against the number used for the last successful code request. If a code was
        // requested for one number and the field was then changed to another, the code-error toast
        // shows without a server call; a null codePhone also fails here.
        if (!phone.equals(codePhone)) {
            Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(inputCode)) {
            Toast.makeText(this, "验证码输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!check_box.isChecked()){
            ToastUtils.s(this,"请阅读并勾选下面协议");
            return;
        }
        Observable<LoginBean> observable = mApi.loginCode(phone, inputCode, "1");
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<LoginBean>() {
            @Override
            public void onNext(LoginBean loginBean) {
                if(loginBean.getCode()==2) {
                    Map<String, String> map = new HashMap<>();
                    map.put("login","验证码登录");
                    map.put("account",phone);
                    map.put("project",loginBean.getProjecttitle());
                    MobclickAgent.onEvent(mActivity,"login_success",map);

                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("isLogin",true);
                    mmkv.encode("uid",loginBean.getUid());
                    mmkv.encode("projectid",loginBean.getProjectid());
                    mmkv.encode("projectName",loginBean.getProjecttitle());
                    mmkv.encode("nickname",loginBean.getNickname());
                    mmkv.encode("user_head",loginBean.getHeadpic());
                    mmkv.encode("user_phone",loginBean.getUsername());
                    // When getProjectid() equals the string "-1", the profile is still saved, but
                    // isLogin is set back to false and SelectSubjectActivity opens with a "login"
                    // extra of true, and no LoginSuccess is posted. Otherwise the flow matches
                    // passwordLogin.
                    if("-1".equals(loginBean.getProjectid())){
                        mmkv.encode("isLogin",false);
                        Intent intent = new Intent(mActivity, SelectSubjectActivity.class);
                        intent.putExtra("login",true);
                        startActivity(intent);
                    }else {
                        if (isSkipMain == true) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                        EventBus.getDefault().post(new LoginSuccess());//登陆更新状态
                    }
                    finish();
                }else {
                    Map<String, String> error = new HashMap<>();
                    error.put("error",loginBean.getMsg());
                    MobclickAgent.onEvent(mActivity,"login_error",error);
                }

                // Runs after either branch, so the server message appears on success and on
                // failure; the failure branch above only sends the analytics event.
                Toast.makeText(LoginActivity.this,loginBean.getMsg(),Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void loginWx(String unionid,String nickname,String head_pic) {
        // Only the unionid reaches the server; nickname and head_pic are kept for the binding
        // screen in case the reply code is not 2.
        Observable<LoginBean> observable = mApi.loginWx(unionid);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<LoginBean>() {
            @Override
            public void onNext(LoginBean loginBean) {
                if(loginBean.getCode()==2) {
                    Map<String, String> map = new HashMap<>();
                    map.put("login","微信登录");
                    map.put("account",loginBean.getUsername());
                    map.put("project",loginBean.getProjecttitle());
                    MobclickAgent.onEvent(mActivity,"login_success",map);

                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("isLogin",true);
                    mmkv.encode("uid",loginBean.getUid());
                    mmkv.encode("projectid",loginBean.getProjectid());
                    mmkv.encode("projectName",loginBean.getProjecttitle());
                    mmkv.encode("nickname",loginBean.getNickname());
                    mmkv.encode("user_head",loginBean.getHeadpic());
                    mmkv.encode("user_phone",loginBean.getUsername());

                    if(isSkipMain==true)
                    {

                        // When MainActivity is absent, a separate Retrofit client is built instead
                        // of using mApi and mHttpUtil. Its base URL comes from the "api.base.url"
                        // system property, with a built-in fallback, and it uses Gson conversion
                        // and RxJava2 call adaptation.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(System.getProperty("api.base.url", "https://api.app-host.example/index.php/"))
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();
                        Api api = retrofit.create(Api.class);
                        Observable<GetSelectedBean> observable = api.selected("1");
                        // Subscribed on the io scheduler and observed on the main thread, so
                        // startActivity runs on the UI thread. A seelead of 1 opens
                        // LivetvActivity, any other value opens MainActivity, and a failed request
                        // also falls back to MainActivity.
                        observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<GetSelectedBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }
                                    @Override
                                    public void onNext(GetSelectedBean getSelectedBean) {
                                        int seelead = getSelectedBean.getList().getSeelead();
                                        if(seelead==1){
                                            startActivity(new Intent(LoginActivity.this,LivetvActivity.class));
                                        }else {
                                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    }
                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                    EventBus.getDefault().post(new LoginSuccess());//登陆更新状态
                    Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    // Any code other than 2 sends the user to BindingPhoneActivity, with the
                    // WEIXIN unionid, nickname and head picture passed as extras.
                    Intent intent = new Intent(mActivity, BindingPhoneActivity.class);
                    intent.putExtra("unionid",unionid);
                    intent.putExtra("nickname",nickname);
                    intent.putExtra("head_pic",head_pic);
                    startActivity(intent);
                }
                // finish runs for both outcomes, so the user leaves this screen whether logged in
                // or sent to binding.
                finish();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding each result to UMShareAPI lets authorization flows that return through an
        // activity result reach mAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows or hides the SMS-login controls together, including the guest entry and the switch
     * back to password login.
     */
    public void setVerificationLogin(int v) {
        mTvIgnore3.setVisibility(v);
        mEtMessagePhone.setVisibility(v);
        mTvMessageButton.setVisibility(v);
        mTvAccountLogin.setVisibility(v);
        mTvPhoneCode.setVisibility(v);
        mEtPhoneCode.setVisibility(v);
        mTvYouke.setVisibility(v);
    }
    /**
     * Controls the code-entry panel with the code view and resend text; onBackPressed uses its
     * visibility to decide where back goes.
     */
    public void setInputVerificationLogin(int v) {
        mTvPhone.setVisibility(v);
        mEtVerificationCode.setVisibility(v);
        mTvResend.setVisibility(v);
    }

    /**
     * The password fields, eye toggle and login button follow v, while the message-login and
     * forget-password links are set invisible on every call, whatever v is.
     */
    public void setAccountLogin(int v) {
        mEtPhone.setVisibility(v);
        mEtPassword.setVisibility(v);
        mIvEye.setVisibility(v);
        mTvButton.setVisibility(v);
        mTvMessageLogin.setVisibility(View.INVISIBLE);
        mTvForgetPassword.setVisibility(View.INVISIBLE);

    }
}
