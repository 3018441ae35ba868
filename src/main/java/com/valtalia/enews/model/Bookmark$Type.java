package com.valtalia.enews.model;

/**
 * A bookmark targets either a page or an article.
 */
public enum Bookmark$Type {
    PAGE,
    ARTICLE;
}
