package com.artifex.mupdf.viewer;

import android.graphics.RectF;

/**
 * Stand-in for the MuPDF viewer (not served): a link of a page that was tapped, with its area in
 * page coordinates (0..1).
 */
public class HitLinkInfo {
    public final Link link;
    public final RectF rect;

    public HitLinkInfo(String uri, RectF rect) {
        this.link = new Link(uri);
        this.rect = rect;
    }

    /** The target of a link. */
    public static class Link {
        private final String uri;

        public Link(String uri) {
            this.uri = uri;
        }

        public String getURI() {
            return uri;
        }
    }
}
