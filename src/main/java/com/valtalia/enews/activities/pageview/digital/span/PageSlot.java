/*
 * Mutable holder for one page position in the spread: its container, the page number it shows, a
 * lock flag, and a view and MuPDF document view that stay null until assigned after construction.
 */
package com.valtalia.enews.activities.pageview.digital.span;

import android.view.View;
import android.widget.FrameLayout;

import app.pageview.IssueWebViewClient;

import com.artifex.mupdf.viewer.DocumentContainer;

public final class PageSlot {
    public View view = null;
    public final IssueWebViewClient document;
    public boolean locked;
    public FrameLayout container;
    public DocumentContainer documentView = null;
    /**
     * Not final, so a slot can be reused for another page; handlers read it at each event as the
     * key into the adapter's maps.
     */
    public int page;
    public final int slotIndex;
    public final PageWebView owner;

    public PageSlot(FrameLayout parent, PageWebView owner, IssueWebViewClient document, int pageNumber, int slotIndex, boolean locked) {
        this.locked = locked;
        this.container = parent;
        this.owner = owner;
        this.document = document;
        this.page = pageNumber;
        this.slotIndex = slotIndex;
    }
}
