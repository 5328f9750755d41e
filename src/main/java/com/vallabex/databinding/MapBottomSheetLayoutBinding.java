/*
 * Gives typed access to a bottom sheet under a FrameLayout root: background and container layouts,
 * a collapsed view with a cancel button, an expanded view and a NestedScrollView. The caller
 * inflates the layout and passes its root to bind, which checks the six ids in field order and
 * throws naming the first absent one. On success every field is non-null and final, so the
 * instance stays valid for as long as that view tree lives.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class MapBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout sheetBackground;

  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final LinearLayout collapsedView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout expandedView;

  @NonNull
  public final NestedScrollView scrollView;

  public MapBottomSheetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout sheetBackground, @NonNull LinearLayout sheetContainer,
      @NonNull LinearLayout collapsedView, @NonNull Button cancelBtn,
      @NonNull LinearLayout expandedView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.sheetBackground = sheetBackground;
    this.sheetContainer = sheetContainer;
    this.collapsedView = collapsedView;
    this.cancelBtn = cancelBtn;
    this.expandedView = expandedView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a null triggers the break, id still names
      // the view that was missing.
      id = R.id.sheetBackground;
      LinearLayout sheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (sheetBackground == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      LinearLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.collapsedView;
      LinearLayout collapsedView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.expandedView;
      LinearLayout expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // A plain ScrollView under this id would not match the NestedScrollView type, so the
      // assignment would throw ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast even after all six views were found.
      return new MapBottomSheetLayoutBinding((FrameLayout) rootView, sheetBackground,
          sheetContainer, collapsedView, cancelBtn, expandedView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
