// Stand-in for willy's ScaleRatingBar (the library is not served here): a row of five stars; a tap
// on a star sets the rating to it (a tap on the current rating clears it down to the minimum when
// clearing is on) and tells the listener, which also hears setRating with fromUser false.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScaleRatingBar extends LinearLayout {
    /**
     * The star count is fixed at five here, unlike the library, whose number of stars can be set.
     */
    private static final int NUM_STARS = 5;
    private float rating;
    private float minimumStars;
    private boolean clearRatingEnabled = true;
    private OnRatingChangeListener listener;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= NUM_STARS; i++) {
            TextView star = new TextView(context);
            star.setGravity(Gravity.CENTER);
            star.setTextSize(28f);
            int stars = i;
            star.setOnClickListener(v -> setRating(stars == rating && clearRatingEnabled ? 0f : stars, true));
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showRating();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = minimumStars;
        if (rating < minimumStars) setRating(minimumStars, false);
    }

    public void setClearRatingEnabled(boolean enabled) {
        clearRatingEnabled = enabled;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(minimumStars, Math.min(NUM_STARS, value));
        showRating();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    private void showRating() {
        // A fractional rating fills a whole star here, so 2.5 shows three filled stars, while the
        // library draws a partly filled star.
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setText(i < rating ? "\u2605" : "\u2606");
    }

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }
}
