package sg.com.selsadex.platform.android.epaper.data.api

import issues.IssueItem
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.commonutil.datetime.parseDate

/**
 * The archived issues as the app lists them, in the same order. An issue whose published date is
 * missing or not in year-month-day form has no place on the calendar and is left out.
 */
fun toIssueItems(issues: List<ArchiveResponseIssue>): List<IssueItem> = issues.mapNotNull { issue ->
    issue.publishedDate?.let { parseDate(it, FormatPattern.YearMonthDay) }?.let { IssueItem(issue.id, it, issue.coverImageUri) }
}
