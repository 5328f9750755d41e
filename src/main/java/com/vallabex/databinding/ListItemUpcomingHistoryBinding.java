/*
 * Holds the card root and the vehicle image, car name, fare and time views of an upcoming history
 * item. There is no bind or inflate here, so whoever builds an instance must find these views and
 * pass them to the constructor.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ListItemUpcomingHistoryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView fare;

  @NonNull
  public final TextView timeText;

  /**
   * Arguments are stored without any checks.
   */
  public ListItemUpcomingHistoryBinding(@NonNull CardView rootView,
      @NonNull ImageView vehicleImage, @NonNull TextView carName, @NonNull TextView fare,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.vehicleImage = vehicleImage;
    this.carName = carName;
    this.fare = fare;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
