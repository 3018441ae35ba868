package com.valtalia.enews.model;

/**
 * Holds the kinds of bookmark.
 */
public final class Bookmark {
    private Bookmark() {
    }

    /**
     * A bookmark targets either a page or an article.
     */
    public enum Type {
        PAGE,
        ARTICLE;
    }
}
