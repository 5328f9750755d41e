/*
 * Binds a LinearLayout layout holding five option TextViews (tipOption0 to tipOption4), a label,
 * an EditText, an ImageView and a Button. It offers only bind, so callers supply a view that was
 * already created. bind checks every id in declaration order, and the constructor copies the
 * results into final fields that callers read directly. Any missing child aborts the whole
 * binding, so a partly filled instance is never returned.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class DriverTipLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The five option views are separate fields rather than an array, so code that treats them as a
   * set must list all five, indices 0 to 4.
   */
  @NonNull
  public final TextView tipOption0;

  @NonNull
  public final TextView tipOption1;

  @NonNull
  public final TextView tipOption2;

  @NonNull
  public final TextView tipOption3;

  @NonNull
  public final TextView tipOption4;

  @NonNull
  public final TextView customTipLabel;

  @NonNull
  public final EditText customTipInput;

  @NonNull
  public final ImageView customTipCancelBtn;

  @NonNull
  public final Button tipBtn;

  /**
   * Parameter order must match the argument order at the end of bind. Several neighbouring
   * parameters share the type TextView, so a swap would still compile yet bind the wrong views.
   */
  public DriverTipLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tipOption0,
      @NonNull TextView tipOption1, @NonNull TextView tipOption2, @NonNull TextView tipOption3,
      @NonNull TextView tipOption4, @NonNull TextView customTipLabel,
      @NonNull EditText customTipInput, @NonNull ImageView customTipCancelBtn,
      @NonNull Button tipBtn) {
    this.rootView = rootView;
    this.tipOption0 = tipOption0;
    this.tipOption1 = tipOption1;
    this.tipOption2 = tipOption2;
    this.tipOption3 = tipOption3;
    this.tipOption4 = tipOption4;
    this.customTipLabel = customTipLabel;
    this.customTipInput = customTipInput;
    this.customTipCancelBtn = customTipCancelBtn;
    this.tipBtn = tipBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If tipOption2 and tipBtn are both missing, id holds tipOption2
      // when the block is left, and that is the id reported.
      id = R.id.tipOption0;
      TextView tipOption0 = ViewBindings.findChildViewById(rootView, id);
      if (tipOption0 == null) {
        break missingId;
      }

      id = R.id.tipOption1;
      TextView tipOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tipOption1 == null) {
        break missingId;
      }

      id = R.id.tipOption2;
      TextView tipOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tipOption2 == null) {
        break missingId;
      }

      id = R.id.tipOption3;
      TextView tipOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tipOption3 == null) {
        break missingId;
      }

      id = R.id.tipOption4;
      TextView tipOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tipOption4 == null) {
        break missingId;
      }

      id = R.id.customTipLabel;
      TextView customTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (customTipLabel == null) {
        break missingId;
      }

      id = R.id.customTipInput;
      // customTipInput is typed EditText, so a view with this id of another class causes a
      // ClassCastException here rather than the missing-view error.
      EditText customTipInput = ViewBindings.findChildViewById(rootView, id);
      if (customTipInput == null) {
        break missingId;
      }

      id = R.id.customTipCancelBtn;
      ImageView customTipCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (customTipCancelBtn == null) {
        break missingId;
      }

      id = R.id.tipBtn;
      Button tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      return new DriverTipLayoutBinding((LinearLayout) rootView, tipOption0, tipOption1, tipOption2,
          tipOption3, tipOption4, customTipLabel, customTipInput, customTipCancelBtn, tipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
