package position;

/**
 * A place in the page pager: the span (the pager's item, also the thumbnail bar's group) and the
 * page within that span.
 */
public final class PagePosition {
    public final int horizontal;
    public final int pageIndex;
    public final int spreadIndex;
    public final int groupIndex;

    public PagePosition(int horizontal, int pageIndex) {
        this.horizontal = horizontal;
        this.pageIndex = pageIndex;
        this.spreadIndex = horizontal;
        this.groupIndex = horizontal;
    }
}
