/*
 * Binds the discount_choice_type layout. inflate builds the tree with no parent and passes its
 * root to bind, which finds the toolbar include, the choicesList RecyclerView and confirmBtn by id
 * and stores them in final fields. A missing view stops binding with a NullPointerException naming
 * its id, and getRoot hands back the ConstraintLayout root for the caller to place.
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

import com.vallabex.R;

public final class DiscountChoiceTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final RecyclerView choicesList;

  @NonNull
  public final Button confirmBtn;

  public DiscountChoiceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull RecyclerView choicesList,
      @NonNull Button confirmBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.choicesList = choicesList;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountChoiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.discount_choice_type, null, false));
  }

  @NonNull
  public static DiscountChoiceTypeBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, any failed lookup breaks out with id still holding the id just
    // searched for, so the error below names exactly that view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.choicesList;
      RecyclerView choicesList = ViewBindings.findChildViewById(rootView, id);
      if (choicesList == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      return new DiscountChoiceTypeBinding((ConstraintLayout) rootView, binding_toolbar,
          choicesList, confirmBtn);
    }
    // getResourceName turns the numeric id into its resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
