package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.vallabex.R;

public final class ActivityMobileNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final View devSettingsView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button fab;

  @NonNull
  public final TextView snackNetSplash;

  public ActivityMobileNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull View devSettingsView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText phoneNumberInput,
      @NonNull ProgressBar progressBar, @NonNull Button fab, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.devSettingsView = devSettingsView;
    this.countryCodePicker = countryCodePicker;
    this.phoneNumberInput = phoneNumberInput;
    this.progressBar = progressBar;
    this.fab = fab;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_mobile_number, null, false));
  }

  @NonNull
  public static ActivityMobileNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.devSettingsView;
      View devSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (devSettingsView == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fab;
      Button fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      return new ActivityMobileNumberBinding((ConstraintLayout) rootView, binding_toolbar,
          devSettingsView, countryCodePicker, phoneNumberInput, progressBar, fab, snackNetSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
