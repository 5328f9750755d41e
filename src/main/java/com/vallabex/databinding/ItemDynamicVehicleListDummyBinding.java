/*
 * A ViewBinding whose getRoot returns null; callers must check for null before using the root.
 */
package com.vallabex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemDynamicVehicleListDummyBinding implements ViewBinding {
  @Override
  public View getRoot() {
    // This binding holds no views.
    return null;
  }
}
