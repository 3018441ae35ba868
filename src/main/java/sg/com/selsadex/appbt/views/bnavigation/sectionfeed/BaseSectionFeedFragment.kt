package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import sg.com.selsadex.appbt.base.BaseFragment

/**
 * Shared base type for section feed fragments. It adds nothing to BaseFragment.
 */
abstract class BaseSectionFeedFragment : BaseFragment()
