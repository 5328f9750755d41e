/*
 * Binds a view with a ConstraintLayout root and one TextView, exposed as scheduledTime. bind looks
 * that TextView up by id, then casts the root and builds the binding, or throws naming the missing
 * id.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ScheduleIndicationLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView scheduledTime;

    /**
     * The timePicker argument becomes scheduledTime; bind passes the TextView it found under
     * R.id.scheduledTime.
     */
    public ScheduleIndicationLayoutBinding(@NonNull ConstraintLayout rootView
            , @NonNull TextView timePicker) {
        this.rootView = rootView;
        this.scheduledTime = timePicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleIndicationLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scheduledTime;
            TextView scheduledTime = ViewBindings.findChildViewById(rootView, id);
            if (scheduledTime == null) {
                break missingId;
            }

            return new ScheduleIndicationLayoutBinding((ConstraintLayout) rootView, scheduledTime);
        }
        // This is reached only when the lookup returned null, so the message always names
        // scheduledTime's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
