package com.valtalia.enews.reader

import sg.com.selsadex.appbt.StartedApp
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.issue.IssueManager
import app.storage.FileStorage
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.com.selsadex.platform.android.epaper.CustomReaderActivity
import sg.com.selsadex.resetComposeUiDispatcher

/**
 * Job 18 in the started app (BTApplication from the manifest, as AppStartTest starts it): a downloaded replica
 * issue (its object file, state and page resources in the issues folder, as the issue download leaves them)
 * opens in the reader that the e-paper opens (CustomReaderActivity) on its pages, and the issue overview lists them.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderActivityStartTest {
    @Before
    fun installContentProviders() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        System.clearProperty("robolectric.createActivityContexts")
        stopKoin()
    }

    private fun page(n: Int) = """{"id": "p$n", "kind": "Page", "portraitPage": "p$n.xhtml", "landscapePage": "s$n.xhtml", "resources": {"p$n.xhtml": "60", "p$n.jpg": "60"},
        "content": [{"kind": "Layer", "type": "Background", "format": "image/jpeg", "reqWidth": "1067", "reference": "p$n.jpg"}],
        "attributes": {"ObjectWidth": 2000, "ObjectHeight": 3000, "LayoutDeskCont": "Home", "SectionName": "Home", "Name": "A$n", "Page": "$n"},
        "children": []}"""

    /** A two-page issue as a finished download leaves it in the issues folder. */
    private fun storeIssue(id: String) {
        // The app sets up the e-paper (its storage included) once the remote flags' fetch completes on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val dir = FileStorage.getInstance().getFile(id)
        File(dir, "OPS").mkdirs()
        File(dir, "OPS/cciobjects.json").writeText("""{"id": "$id", "resources": {}, "children": [${page(1)}, ${page(2)}],
            "attributes": {"ProductNameCont": "tm", "ZoneCont": "SG", "EditionCont": "Main", "PubDateDate": "2026-12-14",
                           "PubDateCont": "14 Dec 2026", "IsDigital": "1"}}""")
        (1..2).forEach {
            File(dir, "OPS/p$it.jpg").writeBytes(ByteArray(60))
            File(dir, "OPS/p$it.xhtml").writeText("<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><img src=\"p$it.jpg\"/></body></html>")
        }
        File(dir, "state.json").writeText("""{"issue_identifier": "$id", "total_bytes": 240, "download_state": "downloaded"}""")
        IssueManager.getInstance().reloadIssues()
    }

    private fun runUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
        }
        return done()
    }

    @Test
    fun aDownloadedIssueOpensOnItsPages() {
        storeIssue("tm-20261214")
        // The page view sizes its page by the activity's display, which Robolectric gives only to activity contexts.
        System.setProperty("robolectric.createActivityContexts", "true")
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomReaderActivity::class.java)
            .putExtra("issueId", "tm-20261214").putExtra("parentActivity", "test")
        val reader = Robolectric.buildActivity(CustomReaderActivity::class.java, intent).setup().get()

        val host = reader.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val pages = { host.childFragmentManager.primaryNavigationFragment as PagesFragment_? }
        assertTrue("the reader opens on the page view", runUntil { pages()?.view != null })
        assertEquals(2, reader.issue.pages.size)
        assertEquals(2, pages()!!.pagerAdapter!!.count)
    }
}
