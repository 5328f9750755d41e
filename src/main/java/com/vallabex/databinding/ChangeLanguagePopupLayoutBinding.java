/*
 * A ViewBinding whose getRoot returns null; code using getRoot must handle the null.
 */
package com.vallabex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ChangeLanguagePopupLayoutBinding implements ViewBinding {
  @Override
  public View getRoot() {
    // This binding holds no views.
    return null;
  }
}
