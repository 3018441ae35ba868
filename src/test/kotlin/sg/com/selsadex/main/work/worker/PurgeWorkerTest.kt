package sg.com.selsadex.main.work.worker

import android.app.Application
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.com.selsadex.main.work.usecase.impl.ContextHolder
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCase
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCaseImpl
import sg.com.selsadex.main.work.usecase.impl.ReleaseWorkUseCase
import sg.com.selsadex.main.work.usecase.impl.ScheduleWorkUseCase
import sg.com.selsadex.model.PurgerResult

/** Job 19: the purge worker deletes cached e-paper files by age, size or dated name and reports the dates. */
// A plain Application: this test starts Koin with its own modules, not BTApplication's.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurgeWorkerTest {
    @get:Rule val folder = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @Before fun koin() {
        startKoin {
            modules(module {
                single { ProcessConditionUseCaseImpl() }
                single { ProcessConditionUseCase() }
                single { ReleaseWorkUseCase() }
                single { ScheduleWorkUseCase() }
                single { ContextHolder(app) }
            })
        }
    }

    @After fun stop() = stopKoin()

    private fun purge(vararg input: Pair<String, Any>): ListenableWorker.Result {
        val data = Data.Builder().putAll(mapOf("SOURCE_INFO_DIRECTORY" to folder.root.path + "/", *input)).build()
        val params = WorkerParameters(
            UUID.randomUUID(), data, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } }
        )
        return runBlocking { PurgeWorker(app, params).doWork() }
    }

    private fun file(path: String, bytes: Int = 1, daysOld: Int = 0) = File(folder.root, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(bytes))
        setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysOld.toLong()))
    }

    private fun reportedDates(): List<String> {
        val intent = shadowOf(app).broadcastIntents.last()
        assertEquals("sg.com.selsadex.appbt.remoteprocess.purger.PurgeWorkerBroadcastReceiver", intent.component!!.className)
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra<PurgerResult>("e_paper_14_days_purger_result")!!.body.data
    }

    @Test
    fun purgesIssuesOlderThanTheAgeAndReportsTheirDates() {
        val old = file("issues/2026-11-20/page1.pdf", daysOld = 20)
        val old2 = file("issues/2026-11-20/page2.pdf", daysOld = 20)
        val recent = file("issues/2026-12-14/page1.pdf", daysOld = 1)

        // AGE (0) in DAYS (2): 14 days, GREATER_THAN (1) selects the files older than that
        val result = purge("SOURCE_INFO_FILE" to "issues", "CONDITION_TYPE" to 0,
            "CONDITION_AGE_TIME_UNIT" to 2, "CONDITION_AGE_TIME_VALUE" to 14, "CONDITION_OPERATOR" to 1)

        assertEquals(ListenableWorker.Result.success(), result)
        assertFalse(old.exists() || old2.exists())
        assertTrue(recent.exists())
        assertEquals(listOf("2026-11-20"), reportedDates())
    }

    @Test
    fun theSizeOperatorPicksLargerOrSmallerFiles() {
        val big = file("cache/2026-12-01/big.zip", bytes = 2048)
        val small = file("cache/2026-12-02/small.xml", bytes = 10)

        // SIZE (1) in BYTE (0): 1000 bytes; LESSER_THAN (0) takes the smaller files only
        purge("SOURCE_INFO_FILE" to "cache", "CONDITION_TYPE" to 1,
            "CONDITION_SIZE_TIME_UNIT" to 0, "CONDITION_SIZE_TIME_VALUE" to 1000, "CONDITION_OPERATOR" to 0)
        assertTrue(big.exists())
        assertFalse(small.exists())
        assertEquals(listOf("2026-12-02"), reportedDates())

        // GREATER_THAN (1) takes the files of at least that size
        purge("SOURCE_INFO_FILE" to "cache", "CONDITION_TYPE" to 1,
            "CONDITION_SIZE_TIME_UNIT" to 0, "CONDITION_SIZE_TIME_VALUE" to 1000, "CONDITION_OPERATOR" to 1)
        assertFalse(big.exists())
    }

    @Test
    fun theFilenameConditionPurgesDatedFoldersOneLevelDown() {
        val now = System.currentTimeMillis()
        val oldDay = day.format(Date(now - TimeUnit.DAYS.toMillis(30)))
        val newDay = day.format(Date(now - TimeUnit.DAYS.toMillis(2)))
        val oldIssue = file("epaper/2026-11/$oldDay/page.pdf").parentFile!!
        val newIssue = file("epaper/2026-12/$newDay/page.pdf").parentFile!!
        // lies directly in the source folder, so it is not searched
        val topLevel = file("epaper/$oldDay").apply { delete(); mkdirs() }

        // FILENAME (2): folders named by a date more than 14 days ago
        purge("SOURCE_INFO_FILE" to "epaper", "CONDITION_TYPE" to 2, "CONDITION_FILENAME_VALUE" to 14)

        assertFalse(oldIssue.exists())
        assertTrue(newIssue.exists())
        assertTrue(topLevel.exists())
        assertEquals(listOf(oldDay), reportedDates())
    }

    @Test
    fun aPlainFileIsDeletedAsIsAndAMissingOneIsNotReported() {
        val zip = file("2026-12-05.zip")
        purge("SOURCE_INFO_FILE" to "2026-12-05.zip", "CONDITION_TYPE" to 1)
        assertFalse(zip.exists())
        assertEquals(listOf("2026-12-05"), reportedDates())

        purge("SOURCE_INFO_FILE" to "2026-12-06.zip", "CONDITION_TYPE" to 0)
        assertEquals(emptyList<String>(), reportedDates())
    }
}
