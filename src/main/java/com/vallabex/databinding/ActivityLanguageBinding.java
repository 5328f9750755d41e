/*
 * Binds the activity_language layout. bind finds the toolbar and the two text views under
 * R.id.englishTV and R.id.banglaTV, and inflate feeds it a freshly inflated tree with no parent. A
 * missing ID ends bind with an exception that names it.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the CustomToolbarBinding made from the view under R.id.toolbar, not the view itself.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView englishTV;

  @NonNull
  public final TextView banglaTV;

  public ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView englishTV,
      @NonNull TextView banglaTV) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.englishTV = englishTV;
    this.banglaTV = banglaTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_language, null, false));
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in the order toolbar, englishTV, banglaTV; the first null breaks out with id
    // naming that view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.englishTV;
      TextView englishTV = ViewBindings.findChildViewById(rootView, id);
      if (englishTV == null) {
        break missingId;
      }

      id = R.id.banglaTV;
      TextView banglaTV = ViewBindings.findChildViewById(rootView, id);
      if (banglaTV == null) {
        break missingId;
      }

      // Reached only when all three were found; the root must be a ConstraintLayout.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, binding_toolbar, englishTV,
          banglaTV);
    }
    // Converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
