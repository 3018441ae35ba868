package com.valtalia.enews.events

/** The reader screen an event comes from. */
enum class CCIEventContextEnum {
    CCIEventContextArticleView,
    CCIEventContextEmbedKitArticleListView,
    CCIEventContextEmbedKitArticleView,
    CCIEventContextEmbedKitIssueOverviewView,
    CCIEventContextEmbedKitPageView,
    CCIEventContextEmbedKitReaderView,
    CCIEventContextPageView
}
