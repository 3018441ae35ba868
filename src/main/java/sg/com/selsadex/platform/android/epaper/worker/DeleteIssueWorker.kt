/*
 * Runs as a background WorkManager job on the IO dispatcher to delete one publication's downloaded
 * issues whose dates are not in a kept set. It reads the publication name and a string array of
 * dates from the input data and parses each date with the year-month-day pattern. It then asks the
 * injected repository for the downloaded issues, matches them to the publication by name without
 * regard to case, and deletes each one whose parsed date is not in the kept list.
 */
package sg.com.selsadex.platform.android.epaper.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import sg.com.selsadex.platform.android.commonutil.datetime.parseDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.PaperBoy

class DeleteIssueWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {
    private val repository: PaperBoy by inject()

    // Deletes the downloaded issues of the publication whose dates are not in the "dates" input.
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val publication = inputData.getString("publication")
        // If the "dates" entry is missing or is not a String array, the job fails before anything
        // is deleted.
        val sortedKeepDates =
            (inputData.keyValueMap["dates"] as? Array<String>)?.map { date ->
                parseDate(date, FormatPattern.YearMonthDay)
            } ?: return@withContext Result.failure()

        repository.getDownloadedIssues()
            .filter { issue ->
                issue.publicationName.equals(
                    publication,
                    ignoreCase = true
                )
            }
            .forEach { issue ->
                issue.date?.let { parseDate(it, FormatPattern.YearMonthDay) }?.let { date ->
                    if (!sortedKeepDates.contains(date)) {
                        // An issue without an id is skipped rather than failing the job.
                        repository.deleteIssue(issue.issueId ?: return@forEach)
                    }
                }
            }
        Result.success()
    }
}
