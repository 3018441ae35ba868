/*
 * Two separate static PodcastCallback instances, created once when the class loads.
 */
package app.ui.holders;

public final class ViewBindingDefaults {
  public static final PodcastCallback defaultBinding = new PodcastCallback();
  public static final PodcastCallback emptyBinding = new PodcastCallback();
}
