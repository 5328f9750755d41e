/*
 * Binds a layout made of a toolbar, title and subtitle text, a search field and a RecyclerView
 * list. inflate produces the view tree and bind resolves each child by id, returning the binding
 * or throwing on the first absent view.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomSheetExpressHubBinding implements ViewBinding {
  /**
   * Public and typed as ConstraintLayout, so callers can use it without the View-typed getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText searchEdit;

  /**
   * Only the list widget is bound here. Its adapter and layout manager must be set by the owner
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView hubsList;

  /**
   * Takes views as given. Nothing here checks them against the layout.
   */
  public BottomSheetExpressHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull EditText searchEdit,
      @NonNull RecyclerView hubsList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.searchEdit = searchEdit;
    this.hubsList = hubsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExpressHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent. The caller must add the root to whatever container
    // shows it.
    return bind(inflater.inflate(R.layout.bottom_sheet_express_hub, null, false));
  }

  @NonNull
  public static BottomSheetExpressHubBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id still set to that view's identifier.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      // Must resolve to an EditText, or the assignment fails with ClassCastException.
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.hubsList;
      RecyclerView hubsList = ViewBindings.findChildViewById(rootView, id);
      if (hubsList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw after every lookup has
      // succeeded.
      return new BottomSheetExpressHubBinding((ConstraintLayout) rootView, binding_toolbar,
          titleText, subtitleText, searchEdit, hubsList);
    }
    // Example: if hubsList is absent, the message names package:id/hubsList after the toolbar, the
    // titles and the search field have all been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
