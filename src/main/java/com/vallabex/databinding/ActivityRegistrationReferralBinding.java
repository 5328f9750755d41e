/*
 * Wraps the referral registration screen's view tree so callers reach its toolbar, referral
 * EditText, terms TextView, next Button and ProgressBar through typed fields instead of repeated
 * id lookups. A caller gets an instance from inflate, which builds the view tree from the layout
 * and passes it to bind, or from bind directly on an existing root. bind looks each view up in a
 * fixed order and fails on the first one that is absent, so a returned instance always holds every
 * view. getRoot hands back the ConstraintLayout the caller must attach, for example as the
 * activity content.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityRegistrationReferralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final EditText referralET;

  @NonNull
  public final TextView termsTV;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores the references; nothing is checked here, so a caller that skips bind must supply
   * views from the same tree and in the declared parameter order.
   */
  public ActivityRegistrationReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText referralET,
      @NonNull TextView termsTV, @NonNull Button nextButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.referralET = referralET;
    this.termsTV = termsTV;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false attach flag return a detached tree; the caller has to attach
    // getRoot() before anything shows on screen.
    return bind(inflater.inflate(R.layout.activity_registration_referral, null, false));
  }

  @NonNull
  public static ActivityRegistrationReferralBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id that failed
    // and the message below can name that view.
    int id;
    // Every failed lookup jumps past the return to the throw, so the block ends either with a
    // fully populated binding or with an exception, never with a partial one.
    missingId: {
      id = R.id.toolbar;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when the root is not a ViewGroup, which would make this first lookup fail.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout wrapped in its own binding; that nested bind runs only
      // after its root view has been found here.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.referralET;
      EditText referralET = ViewBindings.findChildViewById(rootView, id);
      if (referralET == null) {
        break missingId;
      }

      id = R.id.termsTV;
      TextView termsTV = ViewBindings.findChildViewById(rootView, id);
      if (termsTV == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child id was found.
      return new ActivityRegistrationReferralBinding((ConstraintLayout) rootView, binding_toolbar,
          referralET, termsTV, nextButton, progressBar);
    }
    // If referralET were missing, id would still equal R.id.referralET here, and the message would
    // end with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
