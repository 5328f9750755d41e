/*
 * Collects typed references to a ConstraintLayout root, a nested toolbar binding and five views
 * beneath the root. bind resolves them in declaration order. It finds the toolbar view first and
 * hands it to CustomToolbarBinding.bind, which wraps that subtree, and then searches for the
 * remaining IDs. The first absent ID ends the search and is reported in a NullPointerException.
 * Otherwise the constructor stores all references in final fields.
 */
package com.vallabex.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutTypeThreeExpandedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this is a binding object rather than a View. The views it exposes
   * belong to the toolbar subtree.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView tvAllTermsAndCondition;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Button blackBtn;

  public BottomsheetLayoutTypeThreeExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull ImageView imageIV, @NonNull TextView boldTV,
      @NonNull TextView tvAllTermsAndCondition, @NonNull WebView webView,
      @NonNull Button blackBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imageIV = imageIV;
    this.boldTV = boldTV;
    this.tvAllTermsAndCondition = tvAllTermsAndCondition;
    this.webView = webView;
    this.blackBtn = blackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeThreeExpandedBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched for, so the throw below can name the one that failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Typed only as View because it is passed straight to CustomToolbarBinding.bind rather than
      // stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything this nested bind throws surfaces before a
      // missing imageIV or webView would be reported.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.imageIV;
      ImageView imageIV = ViewBindings.findChildViewById(rootView, id);
      if (imageIV == null) {
        break missingId;
      }

      id = R.id.boldTV;
      TextView boldTV = ViewBindings.findChildViewById(rootView, id);
      if (boldTV == null) {
        break missingId;
      }

      id = R.id.tvAllTermsAndCondition;
      TextView tvAllTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, but only once all views have been
      // found.
      return new BottomsheetLayoutTypeThreeExpandedBinding((ConstraintLayout) rootView,
          binding_toolbar, imageIV, boldTV, tvAllTermsAndCondition, webView, blackBtn);
    }
    // id still holds the last ID tried, so the message names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
