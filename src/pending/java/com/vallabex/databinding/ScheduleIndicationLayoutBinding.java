package com.vallabex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the text view that shows the scheduled time.
 */
public final class ScheduleIndicationLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView scheduledTime;

    public ScheduleIndicationLayoutBinding(@NonNull ConstraintLayout rootView
            , @NonNull TextView timePicker) {
        this.rootView = rootView;
        // The constructor parameter timePicker is what callers read as scheduledTime.
        this.scheduledTime = timePicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
