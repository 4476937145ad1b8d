package com.melsatia.zxxx.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the half-width cells of the two-column home grid: the outer edge gets edgeSpace,
 * the gap between the two columns gets middleSpace. Full-width rows get none.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private final int edgeSpace;
    private final int middleSpace;

    public HomeItemDecoration(int edgeSpace, int middleSpace) {
        this.edgeSpace = edgeSpace;
        this.middleSpace = middleSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() != 1) {
            return;
        }
        if (lp.getSpanIndex() == 0) {
            outRect.set(edgeSpace, 0, middleSpace / 2, middleSpace);
        } else {
            outRect.set(middleSpace / 2, 0, edgeSpace, middleSpace);
        }
    }
}
