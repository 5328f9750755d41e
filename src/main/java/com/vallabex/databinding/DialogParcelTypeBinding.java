/*
 * Binds the dialog_parcel_type layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id, wraps the
 * included toolbar in its own binding, and passes everything to the constructor. Every field is
 * final and set once, so a binding always reflects the tree it was built from and must be rebuilt
 * if that tree is replaced. getRoot returns the same ConstraintLayout that bind received.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallabex.R;

public final class DialogParcelTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout TLotherDetails;

  @NonNull
  public final TextInputEditText otherDetailsInput;

  @NonNull
  public final TextInputLayout valueLayout;

  @NonNull
  public final Button confirmBtn;

  public DialogParcelTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextInputLayout TLotherDetails, @NonNull TextInputEditText otherDetailsInput,
      @NonNull TextInputLayout valueLayout, @NonNull Button confirmBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.TLotherDetails = TLotherDetails;
    this.otherDetailsInput = otherDetailsInput;
    this.valueLayout = valueLayout;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParcelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_parcel_type, null, false));
  }

  @NonNull
  public static DialogParcelTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped at once by CustomToolbarBinding.bind, before the remaining
      // lookups run.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.TLotherDetails;
      TextInputLayout TLotherDetails = ViewBindings.findChildViewById(rootView, id);
      if (TLotherDetails == null) {
        break missingId;
      }

      id = R.id.otherDetailsInput;
      TextInputEditText otherDetailsInput = ViewBindings.findChildViewById(rootView, id);
      if (otherDetailsInput == null) {
        break missingId;
      }

      id = R.id.valueLayout;
      TextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogParcelTypeBinding((ConstraintLayout) rootView, binding_toolbar,
          recyclerView, TLotherDetails, otherDetailsInput, valueLayout, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
