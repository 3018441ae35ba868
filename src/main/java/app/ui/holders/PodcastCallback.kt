package app.ui.holders

/**
 * The shrinker's merged holder class of app.ui.holders: its instances are shared defaults and
 * markers (ViewBindingDefaults' two bindings, the image option's default updater, AppInitializer's
 * action-handler argument); the built code creates it and calls no member of it.
 */
class PodcastCallback
