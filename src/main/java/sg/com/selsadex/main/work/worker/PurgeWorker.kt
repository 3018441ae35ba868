/*
 * Runs one background purge pass. It reads a source path, a condition (age, size or file name) and
 * a comparison operator from the work input, gathers the matching files, deletes them, and
 * broadcasts the dates found in the deleted paths. The condition type chooses which scan runs, and
 * only files whose deletion succeeded feed the broadcast. The injected collaborators are looked up
 * from Koin when they are first read, so Koin must already be started when the worker runs.
 */
package sg.com.selsadex.main.work.worker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.cache.purge.AgeCondition
import app.cache.purge.AgeUnitValue
import app.cache.purge.FilenameCondition
import app.cache.purge.SizeCondition
import app.cache.purge.SizeUnitValue
import app.fingerprint.TaggedHolder
import app.ui.helpers.addToDate
import filter.DateFileFilter
import java.io.File
import java.util.Calendar
import java.util.Date
import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.IOFileFilter
import org.apache.commons.io.filefilter.SizeFileFilter
import org.apache.commons.io.filefilter.TrueFileFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.enum_.AgeUnit
import sg.com.selsadex.enum_.ConditionType
import sg.com.selsadex.enum_.Operator
import sg.com.selsadex.enum_.SizeUnit
import sg.com.selsadex.main.work.usecase.impl.ContextHolder
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCaseImpl
import sg.com.selsadex.main.work.usecase.impl.ReleaseWorkUseCase
import sg.com.selsadex.main.work.usecase.impl.ScheduleWorkUseCase
import sg.com.selsadex.model.Body
import sg.com.selsadex.model.PurgerResult

class PurgeWorker(appContext: Context,
                  workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams), KoinComponent {
  /**
   * Each injected field is resolved from Koin on first read, not when the worker is built.
   */
  private val processConditionUseCase: ProcessConditionUseCaseImpl by inject()
  private val purgeUseCase: ReleaseWorkUseCase by inject()
  private val purgeScheduler: ScheduleWorkUseCase by inject()
  private val contextHolder: ContextHolder by inject()

  override suspend fun doWork(): Result {
    // resolve the injected scheduler before reading the input data
    purgeScheduler

    //Fetch data from workerParams
    val tag: String? = inputData.getString("WORKER_TAG")
    // The item to purge is these two values joined with no separator, so the directory value must
    // carry its own trailing separator.
    val sourceInfoDirectory = inputData.getString("SOURCE_INFO_DIRECTORY").toString()
    val sourceInfoFile = inputData.getString("SOURCE_INFO_FILE").toString()

    // condition relate
    val conditionType = inputData.getInt("CONDITION_TYPE", - 1)
    // Picks the first ConditionType whose code equals the stored int; when none matches, it falls
    // back to AGE.
    val ctt = ConditionType.values().find { ConditionType.codeOf(it) == conditionType }?:ConditionType.AGE
    val condition: TaggedHolder = when (ctt) {
        ConditionType.AGE -> {
            var ageCondition = AgeCondition(2);
            val ageUnitValue = AgeUnitValue();
            ageUnitValue.unit = AgeUnit.DAYS
            ageUnitValue.value = 1
            ageCondition.ageUnitValue = ageUnitValue
            val ageTimeUnitInt = inputData.getInt("CONDITION_AGE_TIME_UNIT", -1)
            // A code that matches no AgeUnit falls back to DAYS. For example, an unmatched code
            // with a value of 7 gives 7 DAYS.
            ageUnitValue.unit = AgeUnit.values().find { AgeUnit.codeOf(it) == ageTimeUnitInt }?:AgeUnit.DAYS
            // A given value overwrites the default set above; a missing one keeps it.
            ageUnitValue.value = inputData.getInt("CONDITION_AGE_TIME_VALUE", ageUnitValue.value)
            ageCondition
        }
        ConditionType.SIZE -> {
            val sizeCondition = SizeCondition(2);
            val sizeUnitValue = SizeUnitValue();
            // BYTE is always replaced a few lines down, where an unmatched code gives MEGABYTE. So
            // an unmatched code and no value key give 24 MEGABYTE.
            sizeUnitValue.unit = SizeUnit.BYTE
            sizeUnitValue.value = 24
            sizeCondition.sizeUnitValue = sizeUnitValue
            val sizeTimeUnitInt = inputData.getInt("CONDITION_SIZE_TIME_UNIT", -1)
            sizeUnitValue.unit = SizeUnit.values().find { SizeUnit.codeOf(it) == sizeTimeUnitInt }?:SizeUnit.MEGABYTE
            sizeUnitValue.value = inputData.getInt("CONDITION_SIZE_TIME_VALUE", sizeUnitValue.value)
            sizeCondition
        }
        ConditionType.FILENAME -> {
            val filenameValue = inputData.getInt("CONDITION_FILENAME_VALUE", -1)
            FilenameCondition(filenameValue)
        }
    }
    val operatorType = inputData.getInt("CONDITION_OPERATOR", -1)
    // A code that matches no Operator falls back to LESSER_THAN. The result is stored on the
    // condition and is also read directly by the age and size filters.
    val operator = Operator.values().find { Operator.codeOf(it) == operatorType }?:Operator.LESSER_THAN
    condition.value = operator

    // collect the files matching the condition
    val conditionUseCase = processConditionUseCase
    // Each branch below adds the files that match, or adds the source path itself, unfiltered,
    // when the source is not a directory.
    val files = emptyList<File>().toMutableList()
    when (condition) {
      is AgeCondition -> {
        val processCondition = conditionUseCase.getProcessCondition()
        val sourceYearMonthDirectory = File("$sourceInfoDirectory$sourceInfoFile")
        if (sourceYearMonthDirectory.isDirectory) {
          // The cutoff is computed from now with the value negated in the matching Calendar field.
          // For example, WEEKS with a value of 2 passes WEEK_OF_YEAR and -2.
          val localDate: Date = when (condition.ageUnitValue!!.unit) {
            AgeUnit.MONTHS -> Date().addToDate(Calendar.MONTH, condition.ageUnitValue!!.value * -1)
            AgeUnit.WEEKS -> Date().addToDate(Calendar.WEEK_OF_YEAR, condition.ageUnitValue!!.value * -1)
            AgeUnit.DAYS -> Date().addToDate(Calendar.DATE, condition.ageUnitValue!!.value * -1)
            AgeUnit.HOURS -> Date().addToDate(Calendar.HOUR_OF_DAY, condition.ageUnitValue!!.value * -1)
            AgeUnit.MINUTES -> Date().addToDate(Calendar.MINUTE, condition.ageUnitValue!!.value * -1)
            AgeUnit.SECONDS -> Date().addToDate(Calendar.SECOND, condition.ageUnitValue!!.value * -1)
          }
          // With acceptOlder true (only for GREATER_THAN), files last modified at or before the
          // cutoff are kept; every other operator keeps newer ones.
          val filter = AgeFileFilter(localDate, operator == Operator.GREATER_THAN)
          val directoryFilter: IOFileFilter = TrueFileFilter.TRUE
          // The TRUE directory filter makes the scan recurse into every subdirectory, and only
          // files are returned, never folders.
          files.addAll(FileUtils.listFiles(sourceYearMonthDirectory, filter, directoryFilter))
        }else{
          // A source that is not a directory is queued with no age check; if it does not exist,
          // the delete below simply fails.
          files.add(sourceYearMonthDirectory)
        }
      }
      is SizeCondition -> {
        val sourceDirectory = File("$sourceInfoDirectory$sourceInfoFile")
        if (sourceDirectory.isDirectory) {
          val size = condition.sizeUnitValue!!
          // acceptLarger is true only for GREATER_THAN, which selects files of at least that size.
          // Every other operator selects smaller ones.
          val filter = SizeFileFilter(size.value * size.unit.bytes, operator == Operator.GREATER_THAN)
          files.addAll(FileUtils.listFiles(sourceDirectory, filter, TrueFileFilter.TRUE))
        } else {
          files.add(sourceDirectory)
        }
      }
        is FilenameCondition -> {
            val processCondition = conditionUseCase.getProcessCondition()
            val sourceYearMonthDirectory = File("$sourceInfoDirectory$sourceInfoFile")
            if (sourceYearMonthDirectory.isDirectory) {
              val filenameCondition = condition
              val filter = DateFileFilter(filenameCondition.filenameValue)

              // Only one level down is searched: the entries of each direct subdirectory are
              // filtered, and plain files lying directly in the source are ignored.
              sourceYearMonthDirectory.listFiles()?.forEach { yearMonthDirectory ->
                if (yearMonthDirectory.isDirectory) {
                  files.addAll(yearMonthDirectory.listFiles(filter).toList())
                }
              }
            }else{
                files.add(sourceYearMonthDirectory)
            }
        }
    }

    //Delete all Files
    purgeUseCase
    val deletedFiles = mutableListOf<File>()
    files.forEach {
      // deleteQuietly removes a file or a whole directory tree and returns false instead of
      // throwing, so only successful deletions are recorded.
      val deletedSuccess = FileUtils.deleteQuietly(it)
      if (deletedSuccess) {
        deletedFiles.add(it)
      }
    }

    // send broadcast data
    val prefix = contextHolder.context
    val datePattern = Regex("\\d{4}-\\d{2}-\\d{2}")
    val dates = mutableSetOf<String>()

    // Each deleted path adds its first four-two-two digit date match, and the set keeps each date
    // once. Many files under one dated folder give one entry, and paths with no match add nothing.
    deletedFiles.forEach { file ->
      val path = file.absolutePath
      val matchResult = datePattern.find(path)
      matchResult?.let {
        dates.add(it.value)
      }
    }

    val body = Body(
        data = dates.toList()
    )
    val epaperPurgerResult = PurgerResult(
        action = "epaper_14_days_purger",
        body = body
    )
    //广播数据
    val intent = Intent().apply {
      action = "sg.com.selsadex.broadcast.EPAPER_PURGE_14_DAYS_BROADCAST"
      putExtra("e_paper_14_days_purger_result", epaperPurgerResult)
      // The explicit component delivers the intent only to this receiver class in the context's
      // own package.
      component = ComponentName(
          prefix,
          "sg.com.selsadex.appbt.remoteprocess.purger.PurgeWorkerBroadcastReceiver"
      )
    }
    val receiver = "${prefix.packageName}.permission.PURGER_RECEIVE_BROADCAST"
    // Only a receiver that holds this package-prefixed permission gets the broadcast.
    prefix.sendBroadcast(intent, receiver)

    // Success is returned even when nothing matched or every deletion failed.
    return Result.success()
  }
}
