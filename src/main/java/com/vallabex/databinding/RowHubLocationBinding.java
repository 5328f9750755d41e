/*
 * Binds one hub location row whose root LinearLayout doubles as the row container. inflate builds
 * the row against an optional parent and passes its root to bind, which looks up the two text
 * views by ID and throws naming whichever is absent first.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class RowHubLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both arguments instead of
   * looking this one up.
   */
  @NonNull
  public final LinearLayout hubLocationRowContainer;

  @NonNull
  public final TextView hubNameText;

  @NonNull
  public final TextView billingAddressText;

  public RowHubLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hubLocationRowContainer, @NonNull TextView hubNameText,
      @NonNull TextView billingAddressText) {
    this.rootView = rootView;
    this.hubLocationRowContainer = hubLocationRowContainer;
    this.hubNameText = hubNameText;
    this.billingAddressText = billingAddressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHubLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching, when requested, happens separately so bind
    // always receives the row root, and it requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.row_hub_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHubLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hubNameText;
      TextView hubNameText = ViewBindings.findChildViewById(rootView, id);
      if (hubNameText == null) {
        break missingId;
      }

      id = R.id.billingAddressText;
      TextView billingAddressText = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressText == null) {
        break missingId;
      }

      // The root is cast and passed twice, once for rootView and once for hubLocationRowContainer;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      return new RowHubLocationBinding((LinearLayout) rootView, (LinearLayout) rootView,
          hubNameText, billingAddressText);
    }
    // Example: if billingAddressText is absent, id still holds R.id.billingAddressText from the
    // last step, so that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
