/*
 * Adds the same offset to all four sides of each item, so neighbours end up 2 × space apart. For
 * example, space 10 leaves 20 px between items and 10 px at the edges.
 */
package com.prilania.commonlibrary.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves the same space on every side of each item. */
public class ItemDecorationPading extends RecyclerView.ItemDecoration {
    private int space;

    public ItemDecorationPading(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
