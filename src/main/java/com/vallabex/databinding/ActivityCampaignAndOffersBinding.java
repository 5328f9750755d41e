/*
 * Holds typed references to the campaigns-and-offers screen's views. Two of them are included
 * layouts, the upper toolbar and the empty-state layout, and each is wrapped in its own binding
 * class. The third is a RecyclerView. bind finds the three children by id in that order and wraps
 * the included ones as it goes. It throws a NullPointerException naming the first id that is
 * missing. inflate only creates the tree with no parent before calling bind.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityCampaignAndOffersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is named upperToolbar, and bind looks it up by R.id.upperToolbar, not R.id.toolbar.
   */
  @NonNull
  public final CustomToolbarBinding upperToolbar;

  @NonNull
  public final RecyclerView campaignsRv;

  /**
   * Kept as NoCampaignOffersLayoutBinding, so the empty-state layout's own views are reached
   * through this object.
   */
  @NonNull
  public final NoCampaignOffersLayoutBinding noCampaignOffersLayout;

  public ActivityCampaignAndOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding upperToolbar, @NonNull RecyclerView campaignsRv,
      @NonNull NoCampaignOffersLayoutBinding noCampaignOffersLayout) {
    this.rootView = rootView;
    this.upperToolbar = upperToolbar;
    this.campaignsRv = campaignsRv;
    this.noCampaignOffersLayout = noCampaignOffersLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignAndOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_campaign_and_offers, null, false));
  }

  @NonNull
  public static ActivityCampaignAndOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upperToolbar;
      View upperToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upperToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_upperToolbar = CustomToolbarBinding.bind(upperToolbar);

      id = R.id.campaignsRv;
      RecyclerView campaignsRv = ViewBindings.findChildViewById(rootView, id);
      if (campaignsRv == null) {
        break missingId;
      }

      id = R.id.noCampaignOffersLayout;
      // Found as a plain View, because the types of its inner views are handled by
      // NoCampaignOffersLayoutBinding.bind on the next line.
      View noCampaignOffersLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCampaignOffersLayout == null) {
        break missingId;
      }
      NoCampaignOffersLayoutBinding binding_noCampaignOffersLayout = NoCampaignOffersLayoutBinding.bind(noCampaignOffersLayout);

      // The root is cast only after every lookup and nested bind has succeeded.
      return new ActivityCampaignAndOffersBinding((ConstraintLayout) rootView,
          binding_upperToolbar, campaignsRv, binding_noCampaignOffersLayout);
    }
    // Reached only through a break. id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
