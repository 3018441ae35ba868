/*
 * ViewPager that decides whether a horizontal swipe turns the page or stays with the page content.
 * canScroll lets a ReaderView's own horizontal scroll area win, and reports every child as
 * scrollable while media is full screen. onInterceptTouchEvent gives the pages container first
 * claim, then, when the adapter is an InterceptGate, declines move events over a loaded web page.
 * setAdapter keeps the adapter so that check can consult it.
 */
package com.valtalia.enews.activities.pageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.artifex.mupdf.viewer.ReaderView;
import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaFullScreenController;
import com.valtalia.enews.reader.ReaderScreenCallbacks;

import pager.InterceptGate;

public class NonInterceptingViewPager extends ViewPager {

    public ReaderScreenCallbacks pagesContainer;
    public PagerAdapter adapter;
    public boolean userInputEnabled = true;

    public NonInterceptingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ReaderView) {
            // The direction asked about is whether dx is negative; a true answer makes ViewPager
            // leave the drag to the ReaderView.
            return ((ReaderView)v).hasHorizontalScrollableArea(dx < 0);
        }

        if (MediaFullScreenController.INSTANCE.isMediaFullScreenNow()) {
            // Claiming the child can scroll stops ViewPager from starting a page drag while media
            // is full screen.
            return true;
        }

        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the gesture from the children, so any touch the container accepts
        // is delivered to this pager's onTouchEvent.
        if (pagesContainer != null && pagesContainer.handlePageTouch(event)) {
            return true;
        }

        if (adapter instanceof InterceptGate) {
            InterceptGate gate = (InterceptGate) adapter;
            // Only ACTION_MOVE is held back for web pages; down and up events still reach super so
            // ViewPager keeps its touch tracking state.
            boolean isDraggingNotIntercepting = (event.getAction() == MotionEvent.ACTION_MOVE && gate.isCurrentPageLoaded() && gate.isCurrentPageWeb());
            if (isDraggingNotIntercepting || MediaFullScreenController.INSTANCE.isMediaFullScreenNow()) {
                Log.d(NonInterceptingViewPager.class.getName(), "Viewpager not intercepting touch " + Boolean.toString(MediaFullScreenController.INSTANCE.isMediaFullScreenNow()));
                return false;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // When input is disabled, the short-circuit skips super entirely, so the pager neither
        // scrolls nor consumes the event.
        return userInputEnabled && super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Stored before super.setAdapter so the field is already set if touch handling runs during
        // the adapter change.
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public void setPagesContainer(ReaderScreenCallbacks pagesContainer) {
        this.pagesContainer = pagesContainer;
    }

    public void setUserInputEnabled(boolean userInputEnabled) {
        this.userInputEnabled = userInputEnabled;
    }
}
