/*
 * Bridge that a page's JavaScript calls for one page index. Scripts send jump polygons as JSON,
 * which Gson parses into SvgBox objects; these are kept here and stored in the adapter's
 * viewsByIndex. Scripts also report whether a widget is being operated, and that state goes into
 * loadedWebFlags. Only methods marked @JavascriptInterface can be reached from script.
 */
package com.valtalia.enews.activities.pageview.digital.span;

import android.util.Log;
import android.webkit.JavascriptInterface;

import analytics.AnalyticEvent;
import analytics.SvgBox;
import app.callback.CommonHelpers;

import com.google.gson.Gson;

public final class WebAppInterface {
    public final SpreadPagerAdapter adapter;
    /**
     * Key used for this page in both adapter maps.
     */
    public final int page;
    public SvgBox[] svgBoxes;

    public WebAppInterface(SpreadPagerAdapter adapter, int page) {
        this.adapter = adapter;
        this.page = page;
    }

    @JavascriptInterface
    public void setPixelRatio(String ratio) {
        Double.parseDouble(ratio);
    }

    @JavascriptInterface
    public void setSVGBoxes(String s) {
        // Each call replaces the stored boxes.
        this.svgBoxes = new Gson().fromJson(s, SvgBox[].class);
        Log.d("WebAppInterface", "Jump polygons:" + s);
        this.adapter.viewsByIndex.put(this.page, this.svgBoxes);
    }

    @JavascriptInterface
    public void clickEvent(String s) {
        AnalyticEvent analyticsEvent = new Gson().fromJson(s, AnalyticEvent.class);
        CommonHelpers.requireNull(analyticsEvent);
        if (this.svgBoxes != null && this.svgBoxes.length > 0) {
            SvgBox svgBox = this.svgBoxes[0];
            // Always fails with a NullPointerException
            throw null;
        }
    }

    @JavascriptInterface
    public void setWidgetOperation(boolean operationActive) {
        Log.d("WebAppInterface", "widget In operation  : " + Boolean.toString(operationActive));
        // The latest report wins, so the page's flag holds the widget's current state.
        this.adapter.loadedWebFlags.put(this.page, operationActive);
    }
}
