package pager;

/**
 * The reader's spread pager adapter (SpreadPagerAdapter): whether the current page has loaded and
 * whether it is a web page.
 */
public interface InterceptGate {
    boolean isCurrentPageLoaded();

    boolean isCurrentPageWeb();
}
