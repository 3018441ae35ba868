package sg.com.selsadex.main.work.worker

import android.app.Application
import android.os.Environment
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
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
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import sg.com.selsadex.appbt.BTApplication
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationActions
import sg.com.selsadex.appbt.pushnotification.firebase.service.FirebaseNotificationService
import sg.com.selsadex.dalvovik.data.AppDatabase
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader
import sg.com.selsadex.enum_.WorkerTags
import sg.com.selsadex.main.work.usecase.impl.ContextHolder
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCase
import sg.com.selsadex.main.work.usecase.impl.ProcessConditionUseCaseImpl
import sg.com.selsadex.main.work.usecase.impl.ReleaseWorkUseCase
import sg.com.selsadex.main.work.usecase.impl.ScheduleWorkUseCase
import sg.com.selsadex.model.PurgerResult

/** The purge worker deletes cached e-paper files by age, size or dated name and reports the dates, which take the purged editions off the downloaded ones. */
// A plain Application: these tests start Koin with their own modules, not BTApplication's (but for the started app's).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurgeWorkerTest {
    @get:Rule val folder = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @Before fun koin() {
        // The started app (BTApplication) starts its own Koin.
        if (app is BTApplication) return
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

    private fun purge(vararg input: Pair<String, Any>): ListenableWorker.Result =
        purge(Data.Builder().putAll(mapOf("SOURCE_INFO_DIRECTORY" to folder.root.path + "/", *input)).build())

    private fun purge(data: Data): ListenableWorker.Result {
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

    /**
     * In the started app: an edition downloaded (by the auto-download push) 20 days ago goes with the purge that the main
     * screen schedules, and its report (PurgeWorkerBroadcastReceiver) takes it off the downloaded editions.
     */
    @Test
    @Config(application = BTApplication::class)
    fun thePurgeRemovesAnOldEditionFromTheDownloadedEditions() {
        val server = StartedApp.startServer()
        // The downloads' database of this started app, not one that an earlier test opened.
        AppDatabase.instance = null
        try {
            StartedApp.installContentProviders()
            // A download checks the free space, which Robolectric reports as none until told.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000)
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            StartedApp.signIn(server)
            val push = mapOf("action" to NotificationActions.AUTO_DOWNLOAD.value, "pub" to "tm", "date" to "2026-12-14")
            Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("tm@fcm.googleapis.com").setData(push).build())
            val downloaded = { GlobalContext.get().get<ZipDownloader>().getDownloads().filter { it.date == "2026-12-14" } }
            assertTrue("the edition downloads", StartedApp.runUntil { downloaded().any { it.status == Status.COMPLETED } })
            // Its pages: the archive is unpacked (and then deleted) after the download is marked completed.
            assertTrue("its files", StartedApp.runUntil { File(app.filesDir, "epaper").walk().filter { it.isFile }.map { it.extension }.toSet() == setOf("pdf") })
            File(app.filesDir, "epaper").walk().forEach { it.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(20)) }

            StartedApp.launchMain()
            // The report's permission is the app's own, which installing the app grants it.
            shadowOf(app).grantPermissions("${app.packageName}.permission.PURGER_RECEIVE_BROADCAST")
            val works = { WorkManager.getInstance(app).getWorkInfosByTag(WorkerTags.E_PAPER_PURGER_14_DAYS.toString()).get() }
            assertTrue("the main screen schedules the purge", StartedApp.runUntil { works().isNotEmpty() })
            val id = works().single().id.toString()
            // The work's input as the main screen scheduled it (read off the main thread, as Room requires).
            purge(Executors.newSingleThreadExecutor().submit<Data> { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id)!!.input }.get())
            assertTrue("the edition leaves the downloaded ones", StartedApp.runUntil { downloaded().isEmpty() })
        } finally {
            StartedApp.stopServer(server)
            AppDatabase.instance = null
        }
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
