/*
 * View binding for the about-us screen. inflate builds the layout with no parent and hands the
 * tree to bind, which looks up each child by ID in a fixed order; if every one is found, it wraps
 * them in a binding whose fields the activity reads. The nested toolbar is bound through
 * CustomToolbarBinding.bind. The first ID not found stops the search and becomes a
 * NullPointerException naming that resource, so a layout edit that removes or renames one of these
 * IDs fails when the screen opens rather than later.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

/**
 * Holds references only and never changes the views; getRoot exposes the ConstraintLayout root.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Found by R.id.help_btn. The next three text fields map to call_btn, privacy_btn and terms_btn,
   * in that order.
   */
  @NonNull
  public final TextView firstOptionText;

  @NonNull
  public final TextView secondOptionText;

  @NonNull
  public final TextView thirdOptionText;

  @NonNull
  public final TextView fourthOptionText;

  /**
   * Found by R.id.ll_call. The five icons after it map to ll_whatsapp, ll_facebook, ll_instagram,
   * ll_linkedin and ll_youtube, in that order.
   */
  @NonNull
  public final ImageView firstOptionIcon;

  @NonNull
  public final ImageView secondOptionIcon;

  @NonNull
  public final ImageView thirdOptionIcon;

  @NonNull
  public final ImageView fourthOptionIcon;

  @NonNull
  public final ImageView fifthOptionIcon;

  @NonNull
  public final ImageView sixthOptionIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound by R.id.snackNetSplash; it is a plain TextView.
   */
  @NonNull
  public final TextView snackNetSplash;

  /**
   * Stores the views as given, without checks. bind is the path that ensures each one was actually
   * found.
   */
  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull ScrollView scrollView,
      @NonNull TextView firstOptionText, @NonNull TextView secondOptionText,
      @NonNull TextView thirdOptionText, @NonNull TextView fourthOptionText,
      @NonNull ImageView firstOptionIcon, @NonNull ImageView secondOptionIcon,
      @NonNull ImageView thirdOptionIcon, @NonNull ImageView fourthOptionIcon,
      @NonNull ImageView fifthOptionIcon, @NonNull ImageView sixthOptionIcon,
      @NonNull TextView messageText, @NonNull WebView webView, @NonNull ProgressBar progressBar,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.firstOptionText = firstOptionText;
    this.secondOptionText = secondOptionText;
    this.thirdOptionText = thirdOptionText;
    this.fourthOptionText = fourthOptionText;
    this.firstOptionIcon = firstOptionIcon;
    this.secondOptionIcon = secondOptionIcon;
    this.thirdOptionIcon = thirdOptionIcon;
    this.fourthOptionIcon = fourthOptionIcon;
    this.fifthOptionIcon = fifthOptionIcon;
    this.sixthOptionIcon = sixthOptionIcon;
    this.messageText = messageText;
    this.webView = webView;
    this.progressBar = progressBar;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent and attachToRoot false. The returned root is
    // therefore unattached, and the caller must attach it, for example with
    // setContentView(getRoot()).
    return bind(inflater.inflate(R.layout.activity_about_us, null, false));
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, on a break, it names the view that was missing.
    int id;
    // A labeled block: any break skips the return and falls through to the exception below. For
    // example, a missing R.id.webView leaves id at that value, and the message names it.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the found toolbar view in its own binding object; the field stores that binding, not
      // the raw View.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.help_btn;
      TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.call_btn;
      TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.privacy_btn;
      TextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      id = R.id.terms_btn;
      TextView fourthOptionText = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionText == null) {
        break missingId;
      }

      id = R.id.ll_call;
      ImageView firstOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionIcon == null) {
        break missingId;
      }

      id = R.id.ll_whatsapp;
      ImageView secondOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionIcon == null) {
        break missingId;
      }

      id = R.id.ll_facebook;
      ImageView thirdOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionIcon == null) {
        break missingId;
      }

      id = R.id.ll_instagram;
      ImageView fourthOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionIcon == null) {
        break missingId;
      }

      id = R.id.ll_linkedin;
      ImageView fifthOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthOptionIcon == null) {
        break missingId;
      }

      id = R.id.ll_youtube;
      ImageView sixthOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthOptionIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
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

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, binding_toolbar, scrollView,
          firstOptionText, secondOptionText, thirdOptionText, fourthOptionText, firstOptionIcon,
          secondOptionIcon, thirdOptionIcon, fourthOptionIcon, fifthOptionIcon, sixthOptionIcon,
          messageText, webView, progressBar, snackNetSplash);
    }
    // getResourceName gives the package:type/entry form, such as com.vallabex:id/webView, so the
    // message shows exactly which ID was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
