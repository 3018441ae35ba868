package app.thumbnail;

/** A thumbnail cell of the page bars (PageThumbnailView): one page or a spread. */
public interface PageItem {
}
