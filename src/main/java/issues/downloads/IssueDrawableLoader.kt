/*
 * Builds a flat list of PublicationListItem entries for the issues held by IssueManager. First it
 * snapshots the issues and writes them into a JSON document that groups issue rows by publication
 * name, along with a map of download-state names to numbers. It then reads that document back. For
 * each publication it adds a header item, followed by one item per issue. JSON errors while
 * building are logged and rethrown as RuntimeException. JSON errors while reading are only
 * printed.
 */
package issues.downloads

import administration.PublicationListItem
import android.content.Context
import android.net.Uri
import android.util.Log
import app.article.Issue2
import com.valtalia.enews.model.IssueDownloadState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.issue.IssueManager
import app.util3.AppUtils

class IssueDrawableLoader {

    // Selects which loader createLoader builds
    val kind: Int
    /**
     * Used only to look up a dimension resource while building items.
     */
    val context: Context

    /**
     * The boolean is ignored, so both constructors store just context and kind.
     */
    constructor(context: Context, kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        this.kind = kind
        this.context = context
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        this.context = context
    }

    /**
     * The result holds each publication's header followed by its issues. Publications come out in
     * HashMap iteration order, so no sort order is guaranteed.
     */
    fun getPublicationItems(): ArrayList<PublicationListItem?> {
        val list = ArrayList<PublicationListItem?>()

        // Grab the entire list of issues.
        val mgr = IssueManager.getInstance()
        val entire_list = JSONObject()
        try {
            val issueStates = JSONObject()
            // Maps each IssueDownloadState name to its number, so the numeric state in each row
            // can be read by name.
            for (ds in IssueDownloadState.values()) {
                issueStates.put(ds.stateName(), ds.number)
            }
            entire_list.put("states", issueStates)

            val publicationTables = HashMap<String, JSONArray>()
            val publicationsIDTable = HashMap<String, String>()
            // Copies the map values while holding the map's lock, so the loop below walks a
            // snapshot rather than the live map. A null issues map throws here.
            val _issues = synchronized(mgr.issues!!) {
                ArrayList<Issue2>((mgr.issues as Map<*, *>).values.map { it as Issue2 })
            }
            for (issue in _issues) {
                val singleRow = JSONObject()
                var issueID = ""
                var publicationId = ""
                // Without stored details, both ids keep their initial blank values.
                val issueDataState = mgr.getIssueDetails(issue.issueDirectory)
                if (issueDataState != null) {
                    // Uses path segments by position: for a path /a/b/c/d/e, segment 4 is e and
                    // segment 2 is c. A URL with fewer than five segments throws
                    // IndexOutOfBoundsException.
                    issueID = Uri.parse(issueDataState.originalUrl).pathSegments[4]
                    publicationId = Uri.parse(issueDataState.originalUrl).pathSegments[2]
                }

                singleRow.put("issueId", issueID)
                singleRow.put("id", issue.issueDirectory)
                // Prefers pubDateCont and falls back to issueDate only when it is null.
                singleRow.put("issue", if (issue.pubDateCont != null) issue.pubDateCont else issue.issueDate)
                singleRow.put("date", issue.pubDateDate)
                singleRow.put("state", issue.issueCache.downloadState.number)
                // The issue must have a first section name, or the !! throws.
                singleRow.put("thumbnail", issue.getObjectFile(issue.firstSectionName!!).path)
                singleRow.put("thumbnail-aspect-ratio", issue.firstPageScale)
                // Truncates to two decimals rather than rounding: 0.4567 gives 45.67, then 45,
                // then "0.45".
                singleRow.put("progress", ((issue.issueCache.progressPercent * 100.0).toLong() / 100.0).toString())
                singleRow.put("totalbytes", issue.issueCache.downloadedBytes)
                // Whole megabytes in the default locale: 3145728 bytes gives "3 MB".
                singleRow.put("size", String.format("%.0f MB", issue.issueCache.downloadedBytes / 1024.0 / 1024.0))

                // Groups rows by publication name. For each publication, the stored id is
                // whichever one the last issue seen wrote.
                if (!publicationTables.containsKey(issue.publicationName)) {
                    publicationTables[issue.publicationName] = JSONArray()
                }
                publicationTables[issue.publicationName]!!.put(singleRow)
                publicationsIDTable[issue.publicationName] = publicationId
            }

            val publicationContents = JSONArray()
            for (publicationTable in publicationTables) {
                val publicationRow = JSONObject()
                publicationRow.put("publicationName", publicationTable.key)
                publicationRow.put("publicationId", publicationsIDTable[publicationTable.key])
                publicationRow.put("issues", publicationTable.value)
                publicationContents.put(publicationRow)
            }
            entire_list.put("publications", publicationContents)
        } catch (e: JSONException) {
            Log.e("IssueManager", "Could not create the publications JSON string for administration", e)
            throw RuntimeException("Could not create the publications JSON string for administration", e)
        }

        if (entire_list.has("publications")) {

            try {


                val issueArray = entire_list.getJSONArray("publications")

                for (i in 0 until issueArray.length()) {

                    val issue = issueArray.getJSONObject(i)

                    // Publication entries without a name are skipped together with all their
                    // issues.
                    val name = if (issue != null && issue.has("publicationName")) {
                        issue.getString("publicationName")
                    } else null

                    if (issue != null && name != null) {

                        // The header item gets only the name; the issue items that follow carry
                        // date, size and id.
                        val  newItem =  PublicationListItem()
                        newItem.publicationName = name
                        list.add(newItem)

                        val issues = issue.getJSONArray("issues")

                        for (j in 0 until issues.length()) {

                            val issueDetails = issues.getJSONObject(j)

                            val issueHeader = issueDetails.getString("id")
                            val issueDate = issueDetails.getString("date")
                            val isDownloaded = IssueManager.getInstance().getIssueDetails(issueDetails.getString("id"))?.lockedFromAutoDelete
                            val fileSize = issueDetails.getString("size")

                            val edition = issueDetails.getString("id")
                            var scaledSize = context.resources.getDimensionPixelSize(2131166823)
                            AppUtils.decodeScaledBitmap(scaledSize, scaledSize, edition)

                            // Only date, size and id are copied from the row; the other row fields
                            // stay in the JSON.
                            val item = PublicationListItem()
                            item.date = issueDate
                            item.size = fileSize
                            item.id = issueHeader
                            list.add(item)

                        }
                    }
                }

            } catch (e: JSONException) {
                // The list returned keeps whatever items were added before the failing entry.
                e.printStackTrace()
            }
        }

        return list
    }

}
