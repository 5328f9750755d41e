// Stand-in for smarteist's SliderView (the library is not served here): shows its adapter's pages
// in a ViewPager with a page indicator at the bottom, and when auto-cycling moves to the next page
// every scroll time (back to the first after the last when the adapter is infinite).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.PageIndicatorView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    /**
     * The library also has AUTO_CYCLE_DIRECTION_BACK_AND_FORTH, which is missing here.
     */
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;

    private final ViewPager pager;
    private final PageIndicatorView pagerIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = this::showNextPage;
    private SliderViewAdapter<?> adapter;
    private int scrollTimeInSec = 2;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean infinite;
    private boolean cycling;

    public SliderView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes only reach FrameLayout here, while the library's view reads its own slider
     * attributes from them, such as scroll time and indicator gravity.
     */
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pagerIndicator = new PageIndicatorView(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pagerIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerIndicator.setSelection(position);
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pagerIndicator.setCount(adapter.getCount());
            }
        });
        pagerIndicator.setCount(adapter.getCount());
    }

    public PageIndicatorView getPagerIndicator() {
        return pagerIndicator;
    }

    /** Accepted for callers; the indicator just moves its highlight. */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /** Accepted for callers; pages slide in the ViewPager's plain way. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setInfiniteAdapterEnabled(boolean enabled) {
        infinite = enabled;
    }

    public void startAutoCycle() {
        stopAutoCycle();
        cycling = true;
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    private void showNextPage() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (!cycling || count == 0) return;
        int step = autoCycleDirection == AUTO_CYCLE_DIRECTION_LEFT ? -1 : 1;
        int next = pager.getCurrentItem() + step;
        if (next >= count || next < 0) next = infinite ? (next + count) % count : pager.getCurrentItem();
        pager.setCurrentItem(next, true);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoCycle();
        super.onDetachedFromWindow();
    }
}
