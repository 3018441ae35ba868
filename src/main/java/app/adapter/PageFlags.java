package app.adapter;

/**
 * What an article page of the article pager shows besides its text: an embedded media widget, a
 * gallery of captioned images, or either of them (content).
 */
public final class PageFlags {
    public boolean hasMedia;
    public boolean hasCaptions;
    public boolean hasContent;
}
