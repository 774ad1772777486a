package com.prilania.commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    /** Keeps the application context that every later toast is shown on. */
    public static void init(Context context) {
        ToastUtils.context = context;
    }

    public static void showShort(String text) {
        // Needs init() first, because context stays null until then.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
