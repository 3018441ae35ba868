/*
 * Adds two Section checks that compare pageName with a fixed page name, ignoring letter case.
 */
package sg.com.selsadex.platformdata.models.network

val Section.isSTPodcastMainListingSection: Boolean
    inline get() = this.pageName
                        .equals("PodcastCarousel", ignoreCase = true)

val Section.isPodcastProgramList: Boolean
    inline get() = this.pageName
                        .equals("PodcastProgramList", ignoreCase = true)
