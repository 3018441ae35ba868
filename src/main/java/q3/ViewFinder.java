package q3;

/**
 * An item that the category screen is asked to open (a section, keyword, tag link, back or close);
 * CategoryNavigationHandler tells them apart by type.
 */
public abstract class ViewFinder {
}
