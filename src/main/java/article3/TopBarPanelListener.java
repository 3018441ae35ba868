package article3;

/**
 * The article top bar as its panels know it: a panel's click reads the bar's action listener
 * (the bar is an ArticleTopBarView), so the type declares no members.
 */
public interface TopBarPanelListener {
}
