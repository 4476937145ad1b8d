package com.melsatia.zxxx.activity.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Screen navigation: show* starts a screen, skip* starts it and closes the current one.
 */
public interface SkipActivityInterface {

    void skipActivity(Class<?> cls);

    void skipActivity(Intent intent);

    void skipActivity(Class<?> cls, Bundle bundle);

    void showActivity(Class<?> cls);

    void showActivity(Intent intent);

    void showActivity(Class<?> cls, Bundle bundle);
}
