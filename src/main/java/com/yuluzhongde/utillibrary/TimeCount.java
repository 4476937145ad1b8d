package com.yuluzhongde.utillibrary;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown on the "get code" button; the button is not clickable while it runs.
 */
public class TimeCount extends CountDownTimer {

    private final TextView textView;

    public TimeCount(TextView textView) {
        super(60000, 1000);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("重新获取");
    }
}
