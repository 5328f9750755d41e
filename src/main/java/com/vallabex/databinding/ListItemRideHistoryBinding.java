/*
 * Binds a ride-history row whose root is a LinearLayout and exposes two address TextViews,
 * rateRide and rideAmount. bind casts the root first and then looks up five children in a nested
 * chain. Every one must be found for a binding to be returned, and the first absent one decides
 * the id in the exception message.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemRideHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView destinationAddress;

    @NonNull
    public final TextView pickupAddress;

    @NonNull
    public final TextView rateRide;

    @NonNull
    public final TextView rideAmount;

    public ListItemRideHistoryBinding(@NonNull LinearLayout rootView
            , @NonNull TextView destinationAddress
            , @NonNull TextView pickupAddress
            , @NonNull TextView rateRide
            , @NonNull TextView rideAmount) {
        this.rootView = rootView;
        this.destinationAddress = destinationAddress;
        this.pickupAddress = pickupAddress;
        this.rateRide = rateRide;
        this.rideAmount = rideAmount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRideHistoryBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when every child exists.
        LinearLayout viewRoot = (LinearLayout) rootView;
        int id;
        missingId:
        {
            // Each nested check sets id before its lookup; when a lookup returns null, control
            // leaves the whole block with that id still held.
            id = 2131363034;
            TextView destinationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (destinationAddress != null) {
                id = 2131363035;
                TextView pickupAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (pickupAddress != null) {
                    id = 2131363042;
                    TextView rateRide = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (rateRide != null) {
                        id = 2131363051;
                        TextView rideAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (rideAmount != null) {
                            // This ImageView must also be present for bind to return, although the
                            // constructor takes only the four TextViews.
                            id = 2131363055;
                            ImageView rideType = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (rideType != null) {
                                return new ListItemRideHistoryBinding(viewRoot, destinationAddress, pickupAddress, rateRide, rideAmount);
                            }
                        }
                    }
                }
            }
        }
        // For example, if rateRide is missing, id is 2131363042 here, and getResourceName converts
        // it to that resource's full name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
