package pager

/**
 * The pager onboarding screen's state holder, handed from page to page (AppUtils.PagerWithIndicator
 * and its restart lambda carry it); none of the pages the build holds reads from it.
 */
class PagerStateHolder
