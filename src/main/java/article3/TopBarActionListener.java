package article3;

/**
 * What the article top bar hands its button clicks to (the page fragment's CallbackAdapter, kind 5,
 * which the panel casts); the type declares no members.
 */
public interface TopBarActionListener {
}
