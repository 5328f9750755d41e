/*
 * Holds typed references to a shared web-view screen's views: a ConstraintLayout root, the
 * included toolbar, a WebView and a ProgressBar. inflate creates the layout with no parent and
 * passes it to bind. bind resolves toolbar, webView and progressBar by id in that order. When one
 * is missing, it throws a NullPointerException naming it.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityCommonWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as CustomToolbarBinding, wrapping the included toolbar's views.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  public ActivityCommonWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull WebView webView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is not attached anywhere. The caller sets getRoot() as content or adds it to a
    // parent.
    return bind(inflater.inflate(R.layout.activity_common_web_view, null, false));
  }

  @NonNull
  public static ActivityCommonWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before the WebView lookup, so any failure from that nested bind
      // precedes a missing webView.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // progressBar is checked last, so it is reported only when toolbar and webView were both
      // found.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast happens after all lookups. A non-ConstraintLayout root throws ClassCastException.
      return new ActivityCommonWebViewBinding((ConstraintLayout) rootView, binding_toolbar, webView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
