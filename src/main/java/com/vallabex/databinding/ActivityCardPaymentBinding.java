/*
 * Holds typed references to the card payment screen's views: a ConstraintLayout root holding a
 * ProgressBar, a WebView and the snackNetSplash TextView. The screen has no included toolbar, so
 * every field is a direct lookup. inflate creates the tree without a parent and passes it to bind.
 * bind checks the three ids in order and throws a NullPointerException naming the first one
 * absent.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityCardPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView snackNetSplash;

  public ActivityCardPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webView,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached. The caller must install getRoot()
    // itself.
    return bind(inflater.inflate(R.layout.activity_card_payment, null, false));
  }

  @NonNull
  public static ActivityCardPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run progressBar, webView, snackNetSplash. If two are missing, only the earlier one
      // in this order is reported.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // The assignment casts the found view to WebView. A different view type under this id throws
      // ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      return new ActivityCardPaymentBinding((ConstraintLayout) rootView, progressBar, webView,
          snackNetSplash);
    }
    // getResourceName turns the numeric id into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
