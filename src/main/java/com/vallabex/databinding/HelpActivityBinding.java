/*
 * Binds the help_activity layout. Its ConstraintLayout root is exposed twice, as rootView and as
 * mainLayout, alongside an included toolbar and eight further widgets including a ListView, a
 * WebView and a ProgressBar. inflate creates the tree without a parent. bind resolves each
 * required child by id in order, wraps the toolbar in CustomToolbarBinding, and reports the first
 * missing id through a NullPointerException. All fields are final and point at views inside the
 * one tree.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class HelpActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * mainLayout is the same object as rootView, because bind passes the root for both; changes made
   * through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final WebView helpWebView;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView snackNetSplash;

  public HelpActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull CustomToolbarBinding toolbar,
      @NonNull ImageView btnBack, @NonNull TextView titleText, @NonNull ListView listView,
      @NonNull LinearLayout helpLayout, @NonNull WebView helpWebView, @NonNull TextView retryText,
      @NonNull ProgressBar progressBar, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.btnBack = btnBack;
    this.titleText = titleText;
    this.listView = listView;
    this.helpLayout = helpLayout;
    this.helpWebView = helpWebView;
    this.retryText = retryText;
    this.progressBar = progressBar;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.help_activity, null, false));
  }

  @NonNull
  public static HelpActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for mainLayout. findChildViewById searches only descendants, so an id on
      // the root itself could not be found that way, and bind uses rootView directly instead.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.helpWebView;
      WebView helpWebView = ViewBindings.findChildViewById(rootView, id);
      if (helpWebView == null) {
        break missingId;
      }

      id = R.id.retryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // The same rootView goes in twice, first as rootView and then as mainLayout, and both casts
      // need it to be a ConstraintLayout.
      return new HelpActivityBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          binding_toolbar, btnBack, titleText, listView, helpLayout, helpWebView, retryText,
          progressBar, snackNetSplash);
    }
    // This is reached only through a break. For example, if progressBar is missing while all
    // earlier views exist, the message names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
