/*
 * Gives typed access to the banner image and the headline and body texts of an already inflated
 * view tree whose root is a LinearLayout. The caller inflates the layout and passes its root to
 * bind. bind checks ivBanner, headlineText and bodyText in that order and throws naming the first
 * absent id.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ItemCampaignAndOffersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView bodyText;

  public ItemCampaignAndOffersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner,
      @NonNull TextView headlineText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampaignAndOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id for the message
      // below.
      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemCampaignAndOffersBinding((LinearLayout) rootView, ivBanner, headlineText,
          bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
