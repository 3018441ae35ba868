/*
 * Turns the card-size strings the feed sends into enum constants. Each constant holds its wire
 * string in value, and the lookup in the companion reads only that field, never the constant's
 * name. A string no constant holds gives null, so callers handle unknown or newly added sizes on
 * their own.
 */
package sg.com.selsadex.platformdata.enums.cards

/**
 * A card size as the feed sends it in cardSizes.regular and cardSizes.compact; value is the
 * string on the wire.
 */
enum class RemoteCardSizes(val value: String) {
    /**
     * Each value repeats its constant's name, but matching uses value alone. A constant can be
     * renamed without changing which feed string maps to it, as long as its value string stays the
     * same.
     */
    Ads("Ads"),
    Alerts("Alerts"),
    AuthorProfile("AuthorProfile"),
    ContainerCarousel("ContainerCarousel"),
    ContainerCarouselTall("ContainerCarouselTall"),
    ContainerHorizontal("ContainerHorizontal"),
    ContainerHorizontalWide("ContainerHorizontalWide"),
    ContainerPureCarousel("ContainerPureCarousel"),
    ContainerSmallCarousel("ContainerSmallCarousel"),
    ContainerStoriesCarousel("ContainerStoriesCarousel"),
    Discover("Discover"),
    DiscoverWide("DiscoverWide"),
    FeaturedFull("FeaturedFull"),
    FeaturedMedium("FeaturedMedium"),
    FeaturedOpinion("FeaturedOpinion"),
    FeaturedSmall("FeaturedSmall"),
    FeaturedSummaryFull("FeaturedSummaryFull"),
    FeaturedSummaryMedium("FeaturedSummaryMedium"),
    FeaturedSummarySmall("FeaturedSummarySmall"),
    FeaturedVideo("FeaturedVideo"),
    FeaturedVideoFull("FeaturedVideoFull"),
    FeaturedWide("FeaturedWide"),
    FollowTagWidget("FollowTagWidget"),
    HomeImage("HomeImage"),
    HorizontalCarouselPodcast("HorizontalCarouselPodcast"),
    HorizontalSnippetCarousel("HorizontalSnippetCarousel"),
    HorizontalVideo("HorizontalVideo"),
    Image("Image"),
    /**
     * Matched only when the feed sends the exact string Invalid. An unrecognised string makes
     * remoteCardSizeFromValue return null, not this constant.
     */
    Invalid("Invalid"),
    LiveSummary("LiveSummary"),
    Medium("Medium"),
    MetaData("MetaData"),
    Mini("Mini"),
    Minor("Minor"),
    MoreOnThisTopic("MoreOnThisTopic"),
    PicksSmall("PicksSmall"),
    PlainImage("PlainImage"),
    Podcast("Podcast"),
    PortraitVideo("PortraitVideo"),
    RegularOpinion("RegularOpinion"),
    RegularOpinionWide("RegularOpinionWide"),
    SectionFooter("SectionFooter"),
    SectionTitle("SectionTitle"),
    SocialImage("SocialImage"),
    SocialImageStandard("SocialImageStandard"),
    Stack("Stack"),
    StackImage("StackImage"),
    StackImageSmall("StackImageSmall"),
    StackList("StackList"),
    StackOpinion("StackOpinion"),
    StackOpinionWide("StackOpinionWide"),
    StackedFull("StackedFull"),
    StackedStandard("StackedStandard"),
    StackedWide("StackedWide"),
    StandardSummaryFull("StandardSummaryFull"),
    StoriesSmall("StoriesSmall"),
    SummarySmall("SummarySmall"),
    SwipeCard("SwipeCard"),
    TagDesc("TagDesc"),
    TagFooter("TagFooter"),
    TagTitle("TagTitle"),
    Video("Video"),
    VideoMedium("VideoMedium"),
    WebViewBanner("WebViewBanner"),
    WebViewBannerInteractive("WebViewBannerInteractive");

    /**
     * The lookup scans entries in declaration order and returns the first value that equals the
     * input. All values are distinct, so at most one can match. For example, "FeaturedFull" gives
     * FeaturedFull, while "featuredfull" or " FeaturedFull" gives null.
     */
    companion object {
        /**
         * Exact, case-sensitive match on value; null when nothing matches.
         */
        fun remoteCardSizeFromValue(value: String): RemoteCardSizes? = entries.find { it.value == value }
    }
}
