package app.api.tm

import androidx.navigation.fragment.NavHostFragment
import com.valtalia.enews.reader.issue_overview.IssueOverviewFragment
import com.valtalia.enews.reader.issue_overview.IssueOverviewItem
import com.valtalia.enews.reader.issue_overview.IssueOverviewItemListener
import io.reactivex.functions.Function

/**
 * The map step of a request: hands each value to the wrapped mapping function (the push topic
 * requests, kinds 5 and 9; the search requests, kinds 0 to 2). Other kinds are their callers' roles:
 * kind 28 is the issue overview's thumbnail click (target: the IssueOverviewFragment).
 */
class MultiCallbackAdapter(val target: Any?, val kind: Int) : Function<Any?, Any?>, IssueOverviewItemListener {
    override fun apply(value: Any): Any? = (target as (Any?) -> Any?).invoke(value)

    /** A page thumbnail makes its page the issue's current page and goes back to the pages. */
    override fun onItemClick(item: IssueOverviewItem) {
        val fragment = target as IssueOverviewFragment
        if (item.page < 0) return
        fragment.issue.setCurrentPage(fragment.issue.pages[item.page])
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
