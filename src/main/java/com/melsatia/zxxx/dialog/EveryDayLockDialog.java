package com.melsatia.zxxx.dialog;

import com.lanririo.mapp.R;

/**
 * Tells the user that sharing unlocks that day's practice; "分享解锁" calls the share callback.
 */
public class EveryDayLockDialog extends AnswerLockTipsDialog {

    @Override
    protected int layout() {
        return R.layout.dialog_every_day_lock;
    }
}
