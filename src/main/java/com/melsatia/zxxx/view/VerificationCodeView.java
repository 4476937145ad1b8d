/*
 * An EditText for a numeric code, capped at CODE_LENGTH characters. After every text change it
 * reports the whole text to the registered listener, and also reports it as complete whenever the
 * length is exactly CODE_LENGTH. The single listener set through setOnCodeFinishListener receives
 * both calls.
 */
package com.melsatia.zxxx.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Digit field for an SMS code: reports each change and, once CODE_LENGTH digits are typed, the
 * finished code.
 */
public class VerificationCodeView extends AppCompatEditText {

    private static final int CODE_LENGTH = 4;

    private OnCodeFinishListener mListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops typing or pasting past four characters, so onComplete sees
        // exactly four digits.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits are not reported, including those made before one is
                // set.
                if (mListener == null) {
                    return;
                }
                String content = s.toString();
                mListener.onTextChange(VerificationCodeView.this, content);
                // This runs on every edit that leaves four characters, not only the first.
                // Replacing one digit of a full code fires onComplete again.
                if (content.length() == CODE_LENGTH) {
                    mListener.onComplete(VerificationCodeView.this, content);
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mListener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(View view, String content);

        void onTextChange(View view, String content);
    }
}
