/*
 * Draws a bar under a bound ViewPager that follows page scrolling, and can fade the bar out once
 * the pager is at rest. setViewPager registers this view as a page change listener. onPageScrolled
 * and onPageSelected update currentPage and positionOffset, and onDraw turns those two values into
 * the bar's left edge. Fading goes through one fadeRunnable, which is posted, delayed or removed
 * as scrolling starts and stops. Touches on the indicator either fake-drag the pager or, on a tap
 * in an outer third, step one page. Each page-change callback is passed on to an optional second
 * listener after local handling.
 */
package com.valtalia.enews.activities.pageview.thirdparty.viewpagerindicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import com.valtalia.enews.R;
import com.valtalia.enews.activities.pageview.NonInterceptingViewPager;
import com.valtalia.enews.settings.CCISettingsManager;

import indicator.IndicatorRunnable;

/*
 * Draws an underline below the current ViewPager page with the ability to fade.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Alpha removed per fade frame, derived from fadeLength in setFadeLength.
     */
    public int fadeAlphaStep;

    /**
     * Frame interval in milliseconds used to split fadeLength into alpha steps.
     */
    public final static int FADE_FRAME_MS = 30;

    /**
     * Its colour is the selected colour, and its alpha is forced back to 0xFF whenever fading is
     * cancelled or turned off.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Page index the bar is drawn at. It is updated by scroll callbacks, by onPageSelected only
     * while idle, by setCurrentItem, and from restored state.
     */
    public int currentPage;
    public int fadeDelay;
    public int fadeLength;
    public boolean fades;
    /**
     * Last value from onPageScrollStateChanged, one of ViewPager's SCROLL_STATE constants. It
     * decides whether a fade may be scheduled and whether onPageSelected moves the bar.
     */
    public int scrollState;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * X of the active pointer at the last down event or drag step; each move's deltaX is measured
     * from here.
     */
    public float lastMotionX = -1;
    /**
     * Fraction of the way from currentPage toward the next page, added to currentPage in onDraw.
     */
    public float positionOffset;
    /**
     * Set once a move exceeds touchSlop and cleared on up or cancel; while it is false, an up
     * event is treated as a tap.
     */
    public boolean dragging;
    public int touchSlop;

    /**
     * Kept as a single instance so removeCallbacks can cancel any pending post of it.
     */
    public final IndicatorRunnable fadeRunnable = new IndicatorRunnable(this, 0);

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);

        if (!isInEditMode()) {
            final Resources resources = getResources();

            // The defaults for fading, fade delay and selected colour come from app settings
            // rather than XML attributes; only the fade length and background drawable are read
            // from the styled attributes.
            boolean defaultFades = CCISettingsManager.INSTANCE.getSettings().indicatorFades;
            int defaultFadeDelay = CCISettingsManager.INSTANCE.getSettings().indicatorFadeDelay;
            int defaultFadeLength = resources.getInteger(R.integer.default_underline_indicator_fade_length);
            int defaultSelectedColor = CCISettingsManager.INSTANCE.getSettings().indicatorSelectedColor;

            // The indexes used below, 0 and 2, are positions within this styleable array.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinePageIndicator, R.attr.vpiUnderlinePageIndicatorStyle, 0);
            // Since fades starts false, enabling it here posts fadeRunnable. The post runs after
            // the constructor returns, so fadeLength is set by then.
            setFades(defaultFades);
            setSelectedColor(defaultSelectedColor);
            setFadeDelay(defaultFadeDelay);
            setFadeLength(a.getInteger(2, defaultFadeLength));

            Drawable background = a.getDrawable(0);
            if (null != background) {
                setBackground(background);
            }
            // View.setBackgroundColor replaces a non-colour background with a new colour drawable,
            // so the settings colour ends up as the background either way.
            setBackgroundColor(CCISettingsManager.INSTANCE.getSettings().indicatorBackgroundColor);
            a.recycle();

            final ViewConfiguration configuration = ViewConfiguration.get(context);
            // Paging touch slop, the distance a finger must move before onTouchEvent starts a fake
            // drag.
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        }
    }

    public int getFadeDelay() {
        return fadeDelay;
    }

    public int getFadeLength() {
        return fadeLength;
    }

    public boolean getFades() {
        return fades;
    }

    public int getSelectedColor() {
        return paint.getColor();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // If the adapter shrank below the stored page, the page is clamped to the last one through
        // setCurrentItem, which invalidates; this frame draws nothing.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        final int paddingLeft = getPaddingLeft();
        // Content width between the paddings, across which the bar slides.
        final float pageWidth = (getWidth() - paddingLeft - getPaddingRight());
        // The slider takes a configured percentage of the width, but never less than one page's share
        final float sliderWidth = Math.max((float) Math.ceil(CCISettingsManager.INSTANCE.getSettings().indicatorMinWidthPercent / 100.0F * pageWidth), pageWidth / (count * 1f));
        // Per-page travel, chosen so the bar on the last page ends at the right padding. Example:
        // a width of 600, 4 pages and a 10% setting give a slider of max(60, 150) = 150 and a
        // travel of (600 - 150) / 3 = 150, so page 2 at offset 0.5 starts at padding + 375. With
        // one page, the slider fills the width and the travel is 0.
        final float distanceToGo = count > 1 ? (pageWidth - sliderWidth) / (1f * (count - 1)) : 0f;
        final float left = paddingLeft + (currentPage + positionOffset) * distanceToGo;
        final float right = left + sliderWidth;
        final float top = getPaddingTop();
        final float bottom = getHeight() - getPaddingBottom();

        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;

        // A non-zero pixel offset means the pager is mid-scroll, so any pending fade is cancelled
        // and the bar is shown fully opaque. At rest, with no user drag, the fade is scheduled
        // after fadeDelay.
        if (fades) {
            if (positionOffsetPixels > 0) {
                removeCallbacks(fadeRunnable);
                paint.setAlpha(0xFF);
            } else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(fadeRunnable, fadeDelay);
            }
        }

        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // While scrolling, onPageScrolled already tracks the position, so the page is taken from
        // here only when idle. fadeRunnable is then run at once on this thread.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
            fadeRunnable.run();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Parcelable produced by onSaveInstanceState below.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        currentPage = ss.currentItem;
        requestLayout();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The superclass state is wrapped and the current page is stored alongside it.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentItem = currentPage;
        return savedState;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // If the superclass consumed the event, for example through a click listener, no paging is
        // done.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        if ((viewPager == null) || (viewPager.getAdapter().getCount() == 0)) {
            return false;
        }

        // The mask removes the pointer-index bits, so secondary pointer actions compare equal to
        // the constants below.
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastMotionX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                // Uses the active pointer's index rather than 0, so a finger that takes over
                // continues the drag without a jump.
                final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, activePointerIndex);
                final float deltaX = x - lastMotionX;

                // The first applied delta includes the slop distance. For example, with a slop of
                // 16 a 20-pixel move starts dragging and fake-drags the pager by 20.
                if (!dragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        dragging = true;
                    }
                }

                if (dragging) {
                    lastMotionX = x;

                    // While the indicator drives the pager, the pager's own touch input is
                    // switched off.
                    if(viewPager != null && viewPager instanceof NonInterceptingViewPager) {
                        ((NonInterceptingViewPager) viewPager).setUserInputEnabled(false);
                    }
                    // beginFakeDrag returns false when a drag is already in progress. If no fake
                    // drag could be started and none is running, input is restored and the event
                    // is consumed without moving the pager.
                    if (!viewPager.beginFakeDrag() && !viewPager.isFakeDragging()) {
                        if(viewPager != null && viewPager instanceof NonInterceptingViewPager) {
                            ((NonInterceptingViewPager) viewPager).setUserInputEnabled(true);
                        }
                       return true;
                    }
                    viewPager.fakeDragBy(deltaX);
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap in the left or right third moves to the previous or next page
                if (!dragging) {
                    final int count = viewPager.getAdapter().getCount();
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    // The tap zones are the outer thirds. With a width of 900, x < 300 goes back
                    // and x > 600 goes forward, and only when such a page exists. A cancel is
                    // consumed without changing the page.
                    if ((currentPage > 0) && (ev.getX() < halfWidth - sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(currentPage - 1);
                        }
                        return true;
                    } else if ((currentPage < count - 1) && (ev.getX() > halfWidth + sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(currentPage + 1);
                        }
                        return true;
                    }
                }

                // Reached after a drag, or after a tap in the middle third or with no page in that
                // direction.
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                // endFakeDrag lets the pager settle on a page, after which its own input is
                // re-enabled.
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                    if(viewPager != null && viewPager instanceof NonInterceptingViewPager) {
                        ((NonInterceptingViewPager) viewPager).setUserInputEnabled(true);
                    }
                }
                break;

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, index);
                lastMotionX = x;
                // The newly pressed pointer becomes the active one, and its x is the new
                // reference.
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active pointer lifts, the other of the first two pointers takes
                    // over.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                // lastMotionX is re-read from the active pointer so the next move does not jump by
                // the distance between fingers.
                lastMotionX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
                break;

            default:
                break;
        }

        // Other handled events are consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Moves the bound pager and the bar together. It throws before setViewPager has been called.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public void setFadeDelay(int fadeDelay) {
        this.fadeDelay = fadeDelay;
    }

    public void setFadeLength(int fadeLength) {
        this.fadeLength = fadeLength;
        // Integer division twice: a fadeLength of 400 gives 400 / 30 = 13 frames and a step of 255
        // / 13 = 19.
        fadeAlphaStep = 255 / (this.fadeLength / FADE_FRAME_MS);
    }

    public void setFades(boolean fades) {
        // Acts only on a change. Enabling posts fadeRunnable. Disabling cancels any pending fade,
        // restores full alpha and redraws.
        if (fades != this.fades) {
            this.fades = fades;
            if (this.fades) {
                post(fadeRunnable);
            } else {
                removeCallbacks(fadeRunnable);
                paint.setAlpha(0xFF);
                invalidate();
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSelectedColor(int selectedColor) {
        paint.setColor(selectedColor);
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing. Otherwise this view stops listening to the
        // old pager before the new pager's adapter is checked.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        invalidate();
        post(new IndicatorRunnable(this, 1));
    }


    /**
     * Adds the current page to the view's saved state. createFromParcel reads the superclass part
     * through the Parcel constructor and then the int, in the same order writeToParcel writes
     * them.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel parcel) {
                SavedState savedState = new SavedState(parcel);
                savedState.currentItem = parcel.readInt();
                return savedState;
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int currentItem;

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentItem);
        }

        public SavedState(Parcel in) {
            super(in);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
