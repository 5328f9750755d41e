/*
 * Holds direct references to every view of the activity_delivery_details layout, so callers can
 * read and set them without repeated lookups. inflate builds the view tree from that layout and
 * passes it to bind. bind finds each required child by ID, wraps the included toolbar in its own
 * binding, and then either constructs the holder or throws naming the first ID it could not find.
 * Callers take getRoot() to install the tree and then work through the public fields, which are
 * set once in the constructor and never reassigned.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityDeliveryDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the inflated root in bind; getRoot returns it, and a
   * caller attaches it to a window or parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a plain View but the binding made by CustomToolbarBinding.bind from the view found under
   * R.id.toolbar, so the toolbar's children are reached through this object's own fields.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView rideDate;

  @NonNull
  public final TextView rideStatus;

  @NonNull
  public final TextView productType;

  @NonNull
  public final ImageView driverPhoto;

  @NonNull
  public final TextView driverName;

  /**
   * The five stars are kept as separate fields rather than a collection, so code that fills them
   * must address each one by name; bind checks them in order from star1 to star5.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView pickupLocation;

  @NonNull
  public final TextView dropLocation;

  @NonNull
  public final TextView rideDistance;

  @NonNull
  public final TextView rideDuration;

  @NonNull
  public final TextView fareAmount;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView reportStatus;

  /**
   * Two separate RadioButton fields; this class does not link them, so any mutual exclusion comes
   * from how the layout groups them.
   */
  @NonNull
  public final RadioButton firstOptionRadio;

  @NonNull
  public final RadioButton secondOptionRadio;

  @NonNull
  public final RecyclerView reportReasonList;

  @NonNull
  public final Button submitreportBtn;

  /**
   * Takes every view already resolved and performs no checks, so the non-null guarantee only holds
   * for instances that come from bind.
   */
  public ActivityDeliveryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView rideDate,
      @NonNull TextView rideStatus, @NonNull TextView productType, @NonNull ImageView driverPhoto,
      @NonNull TextView driverName, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5,
      @NonNull TextView pickupLocation, @NonNull TextView dropLocation,
      @NonNull TextView rideDistance, @NonNull TextView rideDuration, @NonNull TextView fareAmount,
      @NonNull ImageView paymentIcon, @NonNull TextView paymentText, @NonNull ImageView couponIcon,
      @NonNull TextView reportStatus, @NonNull RadioButton firstOptionRadio,
      @NonNull RadioButton secondOptionRadio, @NonNull RecyclerView reportReasonList,
      @NonNull Button submitreportBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rideDate = rideDate;
    this.rideStatus = rideStatus;
    this.productType = productType;
    this.driverPhoto = driverPhoto;
    this.driverName = driverName;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.pickupLocation = pickupLocation;
    this.dropLocation = dropLocation;
    this.rideDistance = rideDistance;
    this.rideDuration = rideDuration;
    this.fareAmount = fareAmount;
    this.paymentIcon = paymentIcon;
    this.paymentText = paymentText;
    this.couponIcon = couponIcon;
    this.reportStatus = reportStatus;
    this.firstOptionRadio = firstOptionRadio;
    this.secondOptionRadio = secondOptionRadio;
    this.reportReasonList = reportReasonList;
    this.submitreportBtn = submitreportBtn;
  }

  /**
   * Returns the same ConstraintLayout instance on every call, as the ViewBinding contract expects
   * for use with calls such as setContentView(binding.getRoot()).
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToParent false, so the root's layout_ attributes are not
   * resolved against any container and the tree comes back detached; the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static ActivityDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_delivery_details, null, false));
  }

  /**
   * Finds each required child under rootView by ID in a fixed order. If any lookup returns null,
   * control leaves the labeled block and an exception is thrown, so a partly filled binding is
   * never returned.
   */
  @NonNull
  public static ActivityDeliveryDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // The label lets every failed check jump with a single break to the shared error path below,
    // skipping the constructor call.
    missingId: {
      // The ID is stored before each lookup so the error path can report it; for example, if
      // rideDate is missing, id still equals R.id.rideDate when the break happens.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is wrapped only after its null check, so the nested bind is never
      // handed a null view.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.rideDate;
      TextView rideDate = ViewBindings.findChildViewById(rootView, id);
      if (rideDate == null) {
        break missingId;
      }

      id = R.id.rideStatus;
      TextView rideStatus = ViewBindings.findChildViewById(rootView, id);
      if (rideStatus == null) {
        break missingId;
      }

      id = R.id.productType;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.driverPhoto;
      ImageView driverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoto == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.pickupLocation;
      TextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.dropLocation;
      TextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.rideDistance;
      TextView rideDistance = ViewBindings.findChildViewById(rootView, id);
      if (rideDistance == null) {
        break missingId;
      }

      id = R.id.rideDuration;
      TextView rideDuration = ViewBindings.findChildViewById(rootView, id);
      if (rideDuration == null) {
        break missingId;
      }

      id = R.id.fareAmount;
      TextView fareAmount = ViewBindings.findChildViewById(rootView, id);
      if (fareAmount == null) {
        break missingId;
      }

      id = R.id.paymentIcon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentText;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.couponIcon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.reportStatus;
      TextView reportStatus = ViewBindings.findChildViewById(rootView, id);
      if (reportStatus == null) {
        break missingId;
      }

      id = R.id.firstOptionRadio;
      RadioButton firstOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionRadio == null) {
        break missingId;
      }

      id = R.id.secondOptionRadio;
      RadioButton secondOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionRadio == null) {
        break missingId;
      }

      id = R.id.reportReasonList;
      RecyclerView reportReasonList = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonList == null) {
        break missingId;
      }

      id = R.id.submitreportBtn;
      Button submitreportBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitreportBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-four child lookups have succeeded. The cast assumes the
      // layout's root is a ConstraintLayout; a root of another type fails here with a
      // ClassCastException rather than with the missing-ID message.
      return new ActivityDeliveryDetailsBinding((ConstraintLayout) rootView, binding_toolbar,
          rideDate, rideStatus, productType, driverPhoto, driverName, star1, star2, star3, star4,
          star5, pickupLocation, dropLocation, rideDistance, rideDuration, fareAmount, paymentIcon,
          paymentText, couponIcon, reportStatus, firstOptionRadio, secondOptionRadio,
          reportReasonList, submitreportBtn);
    }
    // Turns the numeric ID into its resource name (package:type/entry), so the message names the
    // view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException; only the first absent ID in lookup
    // order is named, even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
