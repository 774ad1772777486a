/*
 * Callback reporting a clicked view, its position and an associated object.
 */
package com.prilania.commonlibrary.baseUi.baseAdapter;

import android.view.View;

public interface BaseAdapterOnClick {
    void baseOnClick(View v, int position, Object o);
}
