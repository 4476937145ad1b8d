/*
 * Connects LoginActivity's view fields and click handling to its layout, and disconnects them
 * again on unbind. The constructor looks up each view in the source view by resource id and stores
 * typed references in the activity's fields. It gives twelve clickable views a debouncing listener
 * that forwards every click to the activity's single onClick(View). Those twelve views are also
 * kept in this object's own View fields so that unbind can remove their listeners. unbind may run
 * only once after construction, and it clears the activity's fields and every listener.
 */
package com.melsatia.zxxx.activity.user;

import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsatia.zxxx.view.MyVideoView;
import com.melsatia.zxxx.view.VerificationCodeView;
import com.lanririo.mapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private LoginActivity target;

    /**
     * Each of these twelve fields holds one clickable view. Most of them are also on the activity,
     * but unbind needs its own reference to detach the listener after the activity's fields are
     * cleared.
     */
    private View view7f090574;
    private View view7f0904fd;
    private View view7f09059d;
    private View view7f0902d2;
    private View view7f090512;
    private View view7f090575;
    private View view7f090543;
    private View view7f0905e7;
    private View view7f090307;
    private View view7f0902c3;
    private View view7f0905d2;
    private View view7f0905a4;

    /**
     * Searches the whole window through the decor view, so it works only once the activity's
     * content view is in place; otherwise the required lookups fail.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. ButterKnife's Utils throws IllegalStateException naming the field
     * from the description string when an id is missing, and throws when a view has another type,
     * so the layout and the field types must agree.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mTexture = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mTexture'", TextureView.class);
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyVideoView.class);
        target.mTvIgnore3 = Utils.findRequiredViewAsType(source, R.id.tv_ignore_3, "field 'mTvIgnore3'", TextView.class);
        target.mEtMessagePhone = Utils.findRequiredViewAsType(source, R.id.et_message_phone, "field 'mEtMessagePhone'", EditText.class);
        // A clickable view is fetched untyped first, then cast for the activity field, then kept
        // in this object's field so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.tv_message_button, "field 'mTvMessageButton' and method 'onClick'");
        target.mTvMessageButton = Utils.castView(view, R.id.tv_message_button, "field 'mTvMessageButton'", TextView.class);
        view7f090574 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
        // reset on the main thread, then calls doClick. Every listener here forwards to the same
        // target.onClick with the clicked view, so onClick must tell the buttons apart from that
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'mTvAccountLogin' and method 'onClick'");
        target.mTvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
        view7f0904fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'mTvPhoneCode' and method 'onClick'");
        target.mTvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'mTvPhoneCode'", TextView.class);
        view7f09059d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mEtPhoneCode is bound as a TextView, so the et_phone_code element only has to be a
        // TextView or a subclass of it.
        target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        // The verification-code input is the custom VerificationCodeView; a layout element of any
        // other type fails the cast here.
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", VerificationCodeView.class);
        target.mTvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'mTvResend'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
        target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
        view7f0902d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'mTvButton' and method 'onClick'");
        target.mTvButton = Utils.castView(view, R.id.tv_button, "field 'mTvButton'", TextView.class);
        view7f090512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message_login, "field 'mTvMessageLogin' and method 'onClick'");
        target.mTvMessageLogin = Utils.castView(view, R.id.tv_message_login, "field 'mTvMessageLogin'", TextView.class);
        view7f090575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
        target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        view7f090543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_youke, "field 'mTvYouke' and method 'onClick'");
        target.mTvYouke = Utils.castView(view, R.id.tv_youke, "field 'mTvYouke'", TextView.class);
        view7f0905e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
        // From here on, views get only a click listener and no activity field, so this object's
        // View field is their only reference and is what unbind uses.
        view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
        view7f090307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0902c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
        view7f0905d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
        view7f0905a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read once into a local so that this.target can be cleared first; a second
        // call then sees null and throws instead of clearing the fields again.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all nineteen activity view fields so the activity no longer holds these views
        // after unbinding.
        target.mTexture = null;
        target.mVideo = null;
        target.mTvIgnore3 = null;
        target.mEtMessagePhone = null;
        target.mTvMessageButton = null;
        target.mTvAccountLogin = null;
        target.mTvPhoneCode = null;
        target.mEtPhoneCode = null;
        target.mTvPhone = null;
        target.mEtVerificationCode = null;
        target.mTvResend = null;
        target.mEtPhone = null;
        target.mEtPassword = null;
        target.mIvEye = null;
        target.mTvButton = null;
        target.mTvMessageLogin = null;
        target.mTvForgetPassword = null;
        target.mTvYouke = null;
        target.check_box = null;

        // Listeners are detached through this object's own references because four clickable views
        // have no activity field and the rest were just nulled on the activity; each reference is
        // dropped afterwards.
        view7f090574.setOnClickListener(null);
        view7f090574 = null;
        view7f0904fd.setOnClickListener(null);
        view7f0904fd = null;
        view7f09059d.setOnClickListener(null);
        view7f09059d = null;
        view7f0902d2.setOnClickListener(null);
        view7f0902d2 = null;
        view7f090512.setOnClickListener(null);
        view7f090512 = null;
        view7f090575.setOnClickListener(null);
        view7f090575 = null;
        view7f090543.setOnClickListener(null);
        view7f090543 = null;
        view7f0905e7.setOnClickListener(null);
        view7f0905e7 = null;
        view7f090307.setOnClickListener(null);
        view7f090307 = null;
        view7f0902c3.setOnClickListener(null);
        view7f0902c3 = null;
        view7f0905d2.setOnClickListener(null);
        view7f0905d2 = null;
        view7f0905a4.setOnClickListener(null);
        view7f0905a4 = null;
    }
}
