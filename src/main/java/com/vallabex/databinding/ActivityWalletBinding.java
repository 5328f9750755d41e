/*
 * Binds the wallet screen, exposing its toolbar, a balance text view, an add-money button, an
 * embedded WebView and a bottom text view. inflate creates the layout and bind fills the fields,
 * throwing if any expected view is absent.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView walletAmountText;

  @NonNull
  public final Button addMoneyBtn;

  /**
   * A WebView inside the layout. Because bind resolves it eagerly, the layout must always contain
   * it, even when the page is not shown.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Assigns without validation. The guarantees come from bind.
   */
  public ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView walletAmountText,
      @NonNull Button addMoneyBtn, @NonNull WebView webView, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.walletAmountText = walletAmountText;
    this.addMoneyBtn = addMoneyBtn;
    this.webView = webView;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with its XML layout params unused.
    return bind(inflater.inflate(R.layout.activity_wallet, null, false));
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // id tracks each lookup so that the exception below can name the view that was missing.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before any other lookup, so a toolbar failure surfaces first.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.walletAmountText;
      TextView walletAmountText = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountText == null) {
        break missingId;
      }

      id = R.id.addMoneyBtn;
      Button addMoneyBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyBtn == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityWalletBinding((ConstraintLayout) rootView, binding_toolbar,
          walletAmountText, addMoneyBtn, webView, snackNetSplash);
    }
    // Example: without webView in the layout, the block exits with id equal to R.id.webView, and
    // snackNetSplash is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
