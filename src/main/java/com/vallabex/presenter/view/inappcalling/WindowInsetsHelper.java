/*
 * Stops a window's decor from fitting system insets; the call requires API 30 or newer.
 */
package com.vallabex.presenter.view.inappcalling;

import android.view.Window;

public abstract class WindowInsetsHelper {

    public static void disableFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
