package com.vallabex.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with no views; getRoot always returns null.
 */
public final class NgrokInputLayoutBinding implements ViewBinding {
    @Override
    public android.view.View getRoot() {
        return null;
    }
}
