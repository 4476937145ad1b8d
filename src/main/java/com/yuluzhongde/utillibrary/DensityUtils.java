/*
 * Converts density-independent pixels to whole pixels using the screen density.
 */
package com.yuluzhongde.utillibrary;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5, plus 0.5
        // is 28 px.
        return (int) (dp * density + 0.5f);
    }
}
