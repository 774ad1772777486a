package com.prilania.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/** Holds the popup that a subclass inflates; packagePopWindow() gives it its common look. */
public class PopupWindowBase {
    protected Context mContext;
    protected View view;
    protected PopupWindow popWindow;

    public interface OnClickListener {
        void onClick(Object object);
    }

    /** Shows the popup on a white background, and a touch outside it closes it. */
    protected void packagePopWindow() {
        // popWindow must exist before this call. The background is set so that outside touches can
        // dismiss the popup.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popWindow.setOutsideTouchable(true);
    }
}
