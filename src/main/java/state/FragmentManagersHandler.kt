package state

import androidx.fragment.app.FragmentManager

/**
 * The fragment managers of a host fragment ([kind] 14: the e-paper cover pager): [parent], the one
 * the host is in, and [child], the one of its pages.
 */
class FragmentManagersHandler(val kind: Int, val parent: FragmentManager, val child: FragmentManager)
