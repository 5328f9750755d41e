/*
 * Puts a FrameLayout around child views that sees each touch event first and feeds it to a gesture
 * detector, a two-finger tap detector and a scale detector. It turns what they find into down, up,
 * double-tap, two-finger-tap and zoom callbacks on one OnTouchListener. The event then goes on to
 * the children, except that moves with two or more fingers are held back. Every callback goes
 * through the shared touchListener field.
 */
package com.vallabex.domain.utils.ui_helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout {

    public final GestureDetector gestureDetector;
    public final TwoFingerTapDetector twoFingerTapDetector;
    public final ScaleGestureDetector scaleDetector;
    public OnTouchListener touchListener;

    public TouchableWrapper(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        twoFingerTapDetector = new TwoFingerTapDetector() {
            @Override
            public final void onTwoFingerTap() {
                touchListener.onTwoFingerTap();
            }
        };
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Any exception from a detector or listener, such as a call on an unset touchListener,
        // falls back to plain FrameLayout dispatch, so the children still get the event.
        try {
            gestureDetector.onTouchEvent(event);
            twoFingerTapDetector.handleTouchEvent(event);
            scaleDetector.onTouchEvent(event);
            // Additional handling of touch events
            switch (event.getAction()) {
                // The detectors have already run, so on the second down of a double tap
                // onDoubleTap2 fires before onTouchDown.
                case MotionEvent.ACTION_DOWN:
                    touchListener.onTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With two or more fingers the move is reported as handled and never reaches
                    // the children; with one finger the children's dispatch result is returned.
                    if (event.getPointerCount() >= 2 || super.dispatchTouchEvent(event)) {
                        return true;
                    } else {
                        return false;
                    }
                case MotionEvent.ACTION_UP:
                    touchListener.onTouchUp();
                    break;
            }
            return super.dispatchTouchEvent(event);
        }catch (Exception e){
            return super.dispatchTouchEvent(event);
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            // Handle double tap event
            touchListener.onDoubleTap2();
            return true; // Consume the double tap event
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public float lastScaleFactor = 1.0f;

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // The factor is the current finger span over the last one, so 1.05 reports zoom in and
            // 0.97 or exactly 1.0 reports zoom out. A factor within 0.000001 of lastScaleFactor,
            // such as 1.05 twice running, reports nothing.
            if (scaleFactor > 1) {
                // Zooming in
                if (Math.abs(scaleFactor - lastScaleFactor) > 0.000001f) {
                    touchListener.onZoomIn();
                }
            } else {
                // Zooming out
                if (Math.abs(scaleFactor - lastScaleFactor) > 0.000001f) {
                    touchListener.onZoomOut();
                }
            }
            lastScaleFactor = scaleFactor;
            // Returning true makes the detector measure the next factor from this event's span
            // rather than from the start of the gesture.
            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // Seeds the comparison with the factor at gesture start; super returns true, so the
            // scale gesture goes ahead.
            lastScaleFactor = detector.getScaleFactor();
            return super.onScaleBegin(detector);
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }
    }

    public abstract class TwoFingerTapDetector {

        /**
         * Set once the first finger drifts more than 20 px on either axis, and cleared only on
         * ACTION_DOWN.
         */
        public boolean moved = false;
        public float startX;
        public float startY;

        public final void handleTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getX() and getY() read pointer index 0, so only that finger's drift counts.
                    // Starting at (100,100), a move to (115,118) still counts as a tap, while
                    // (125,100) does not.
                    if (Math.abs(event.getX() - startX) > 20 || Math.abs(event.getY() - startY) > 20) {
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The pointer count still includes the finger being lifted, so 2 means one of
                    // exactly two fingers is leaving.
                    if (!moved && event.getPointerCount() == 2) {
                        onTwoFingerTap();
                    }
                    break;
            }
        }

        public abstract void onTwoFingerTap();
    }

    public void setTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public interface OnTouchListener {
        void onTouchUp();
        void onTouchDown();
        void onTwoFingerTap();
        void onDoubleTap2();

        void onZoomIn();
        void onZoomOut();
    }

}
