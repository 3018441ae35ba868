package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

/**
 * The views of the e-paper cover pager, which outlive the pager fragment's own views
 * ([views.CoverParentViewImpl]).
 */
interface CoverParentView
