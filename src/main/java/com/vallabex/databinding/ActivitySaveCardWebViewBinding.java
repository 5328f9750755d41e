/*
 * Wraps the screen that shows a WebView for saving a card, with a ProgressBar and a TextView named
 * snackNetSplash, and no toolbar. inflate builds the layout detached and passes it to bind, which
 * finds the three views by id in order and throws naming the first missing one. The WebView is
 * only located here; no URL, settings or client is configured by this code.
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

public final class ActivitySaveCardWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbarWebView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Stores the three views as given; bind is the path that guarantees they come from one tree.
   */
  public ActivitySaveCardWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbarWebView, @NonNull WebView webView,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.progressbarWebView = progressbarWebView;
    this.webView = webView;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveCardWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent; the caller attaches getRoot().
    return bind(inflater.inflate(R.layout.activity_save_card_web_view, null, false));
  }

  @NonNull
  public static ActivitySaveCardWebViewBinding bind(@NonNull View rootView) {
    // id holds the current lookup's id so the exception below can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.progressbarWebView;
      // With no toolbar, the ProgressBar is the first lookup; a root that is not a ViewGroup makes
      // it fail immediately.
      ProgressBar progressbarWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressbarWebView == null) {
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

      // Requires a ConstraintLayout root for the cast, in addition to all three views being
      // present.
      return new ActivitySaveCardWebViewBinding((ConstraintLayout) rootView, progressbarWebView,
          webView, snackNetSplash);
    }
    // For example, if webView were absent, id equals R.id.webView here and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
