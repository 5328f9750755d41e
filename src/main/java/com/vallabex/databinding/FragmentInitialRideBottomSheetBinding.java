/*
 * Binds the fragment_initial_ride_bottom_sheet layout, a ConstraintLayout that contains two
 * included layouts plus eleven direct widgets. inflate builds the tree and can attach it to a
 * parent, then calls bind. bind resolves every child by id and wraps the two includes in
 * UtilityBannerLayoutBinding and CarTextLayoutBinding, so their inner views are reached through
 * those nested objects. The constructor stores the root and thirteen child references in final
 * fields.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class FragmentInitialRideBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * utilityBanner and carTextLayout hold nested binding objects rather than views.
   */
  @NonNull
  public final UtilityBannerLayoutBinding utilityBanner;

  @NonNull
  public final CarTextLayoutBinding carTextLayout;

  @NonNull
  public final LinearLayout confirmRideLayout;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final ImageView payIconBefore;

  @NonNull
  public final TextView payMethod;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView paymentNoteTv;

  @NonNull
  public final ImageView chooseDriverImgBtn;

  @NonNull
  public final LinearLayout scheduleBtn;

  @NonNull
  public final TextView scheduleBtnTxtFirstLineTv;

  @NonNull
  public final TextView scheduleBtnTxtSecondLineTv;

  @NonNull
  public final Button confirmRideRequestBtn;

  public FragmentInitialRideBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull UtilityBannerLayoutBinding utilityBanner,
      @NonNull CarTextLayoutBinding carTextLayout, @NonNull LinearLayout confirmRideLayout,
      @NonNull LinearLayout paymentLayout, @NonNull ImageView payIconBefore,
      @NonNull TextView payMethod, @NonNull ImageView arrow, @NonNull TextView paymentNoteTv,
      @NonNull ImageView chooseDriverImgBtn, @NonNull LinearLayout scheduleBtn,
      @NonNull TextView scheduleBtnTxtFirstLineTv, @NonNull TextView scheduleBtnTxtSecondLineTv,
      @NonNull Button confirmRideRequestBtn) {
    this.rootView = rootView;
    this.utilityBanner = utilityBanner;
    this.carTextLayout = carTextLayout;
    this.confirmRideLayout = confirmRideLayout;
    this.paymentLayout = paymentLayout;
    this.payIconBefore = payIconBefore;
    this.payMethod = payMethod;
    this.arrow = arrow;
    this.paymentNoteTv = paymentNoteTv;
    this.chooseDriverImgBtn = chooseDriverImgBtn;
    this.scheduleBtn = scheduleBtn;
    this.scheduleBtnTxtFirstLineTv = scheduleBtnTxtFirstLineTv;
    this.scheduleBtnTxtSecondLineTv = scheduleBtnTxtSecondLineTv;
    this.confirmRideRequestBtn = confirmRideRequestBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the single-argument inflate of the other bindings, this one takes a parent. It still
   * always passes false for attach to the inflater and adds the view itself afterwards.
   */
  @NonNull
  public static FragmentInitialRideBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against that container. parent
    // may be null, in which case the root gets no such params.
    View root = inflater.inflate(R.layout.fragment_initial_ride_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id still throws even though the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInitialRideBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with this id is handed to UtilityBannerLayoutBinding.bind before any later lookup
      // runs, so the nested binding exists before the widgets below are checked.
      id = R.id.utilityBanner;
      View utilityBanner = ViewBindings.findChildViewById(rootView, id);
      if (utilityBanner == null) {
        break missingId;
      }
      UtilityBannerLayoutBinding binding_utilityBanner = UtilityBannerLayoutBinding.bind(utilityBanner);

      id = R.id.carTextLayout;
      View carTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (carTextLayout == null) {
        break missingId;
      }
      CarTextLayoutBinding binding_carTextLayout = CarTextLayoutBinding.bind(carTextLayout);

      id = R.id.confirmRideLayout;
      LinearLayout confirmRideLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmRideLayout == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payIconBefore;
      ImageView payIconBefore = ViewBindings.findChildViewById(rootView, id);
      if (payIconBefore == null) {
        break missingId;
      }

      id = R.id.payMethod;
      TextView payMethod = ViewBindings.findChildViewById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.paymentNoteTv;
      TextView paymentNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentNoteTv == null) {
        break missingId;
      }

      id = R.id.chooseDriverImgBtn;
      ImageView chooseDriverImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseDriverImgBtn == null) {
        break missingId;
      }

      id = R.id.scheduleBtn;
      LinearLayout scheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBtn == null) {
        break missingId;
      }

      id = R.id.scheduleBtnTxtFirstLineTv;
      TextView scheduleBtnTxtFirstLineTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBtnTxtFirstLineTv == null) {
        break missingId;
      }

      id = R.id.scheduleBtnTxtSecondLineTv;
      TextView scheduleBtnTxtSecondLineTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBtnTxtSecondLineTv == null) {
        break missingId;
      }

      id = R.id.confirmRideRequestBtn;
      Button confirmRideRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmRideRequestBtn == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root, and the argument list follows the constructor's
      // parameter order exactly.
      return new FragmentInitialRideBottomSheetBinding((ConstraintLayout) rootView,
          binding_utilityBanner, binding_carTextLayout, confirmRideLayout, paymentLayout,
          payIconBefore, payMethod, arrow, paymentNoteTv, chooseDriverImgBtn, scheduleBtn,
          scheduleBtnTxtFirstLineTv, scheduleBtnTxtSecondLineTv, confirmRideRequestBtn);
    }
    // This is reached only by a break from the block. For example, a layout lacking both arrow and
    // scheduleBtn reports arrow, because arrow is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
