package app.reader;

/** A page-view screen's thumbnail bar (the strip of digital issues, the spread scroller of print ones). */
public interface ScrubberView {
    /** Stops its pending scrolls and releases its thumbnails; the screen is going away. */
    void destroy();
}
