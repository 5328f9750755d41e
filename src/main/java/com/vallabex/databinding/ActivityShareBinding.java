/*
 * Binds the share screen's layout, exposing its toolbar, two referral text views, the copy and
 * share buttons and a bottom text view. inflate creates the layout and passes it to bind, which
 * looks up each view in turn and throws on the first one it cannot find.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView referralMessageText;

  @NonNull
  public final TextView referralCodeText;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Performs no checks of its own. Instances built here bypass the null and type guarantees that
   * bind provides.
   */
  public ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView referralMessageText,
      @NonNull TextView referralCodeText, @NonNull Button copyBtn, @NonNull Button shareBtn,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.referralMessageText = referralMessageText;
    this.referralCodeText = referralCodeText;
    this.copyBtn = copyBtn;
    this.shareBtn = shareBtn;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout params from XML are dropped until the caller
    // attaches the view to a container.
    return bind(inflater.inflate(R.layout.activity_share, null, false));
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id pointing at that view and jumps past the return to the throw.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar's children happens here, before the screen's own views are checked.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.referralMessageText;
      TextView referralMessageText = ViewBindings.findChildViewById(rootView, id);
      if (referralMessageText == null) {
        break missingId;
      }

      id = R.id.referralCodeText;
      TextView referralCodeText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeText == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a ConstraintLayout. Otherwise the cast throws
      // ClassCastException.
      return new ActivityShareBinding((ConstraintLayout) rootView, binding_toolbar,
          referralMessageText, referralCodeText, copyBtn, shareBtn, snackNetSplash);
    }
    // Example: with no copyBtn in the layout, id is R.id.copyBtn when the block exits, and the
    // message reads "Missing required view with ID: " followed by a name of the form
    // package:id/copyBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
