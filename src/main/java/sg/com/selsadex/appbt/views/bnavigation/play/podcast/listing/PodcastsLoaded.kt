/*
 * Carries a loaded podcast list to observers as a PodcastListingBase value.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing

class PodcastsLoaded(val podcasts: List<Any>) : PodcastListingBase()
