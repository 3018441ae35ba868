package app.thumbnail;

/** A pager of the digital issues' thumbnail strip (PageThumbnailPager), one per page group. */
public interface PageEventListener {
}
