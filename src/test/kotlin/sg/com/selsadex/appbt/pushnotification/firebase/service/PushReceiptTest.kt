package sg.com.selsadex.appbt.pushnotification.firebase.service

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.screenTexts
import sg.com.selsadex.appbt.StartedApp.shownFragment
import sg.com.selsadex.appbt.StartedApp.webPages
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import standin.StandInServer

/** A push arrives through the Firebase messaging service of the started app, shows, and its tap opens its link (a story's in the app). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushReceiptTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun startServer() { server = StartedApp.startServer() }

        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer(server)
    }

    @Before fun setUp() = StartedApp.installContentProviders()

    @After fun tearDown() { stopKoin() }

    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("tm@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun aPushIsShownToAReaderWithNotificationsOnAndItsTapOpensItsLink() {
        val application = RuntimeEnvironment.getApplication()
        val app = StartedApp.launchMain()
        val main = app.get()
        runUntil { main.shownFragment() is TmHomeFragment }
        val notifications = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val link = "https://news.example/singapore/new-mrt-line"
        val news = arrayOf("firebase" to "true", "title" to "MRT line opens", "message" to "Commuters ride today", "url" to link, "launchinbrowser" to "true")

        // Notifications switched off: nothing shows.
        push(*news)
        assertEquals(0, notifications.allNotifications.size)

        GlobalContext.get().get<SharedPreferences>().edit().putBoolean("notification_settings", true).commit()
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push(*news)
        val shown = notifications.allNotifications.single()
        assertEquals("MRT line opens", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())

        // The tap brings the main screen, which opens the link in the browser as the push asks.
        app.newIntent(shadowOf(shown.contentIntent).savedIntent)
        val opened = shadowOf(main).nextStartedActivity
        assertTrue(opened.toString(), opened.dataString!!.startsWith(link))

        // A push naming a story by its address on the app's domain opens the story in the app, asked for by that address.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        push("firebase" to "true", "title" to "MRT", "message" to "The line opens", "url" to "https://www.newsapp.example/singapore/tm-1001")
        // It shows beside the first push's (under its own id, the time), and the manager lists them in no set order.
        app.newIntent(shadowOf(notifications.allNotifications.single { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString() == "MRT" }.contentIntent).savedIntent)
        var story: Intent? = null
        assertTrue(runUntil {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ArticleDetailsActivity::class.java.name }?.also { story = it } != null
        })
        val details = Robolectric.buildActivity(ArticleDetailsActivity::class.java, story).setup().get()
        // The story's body (not in the push) comes from the server.
        assertTrue(runUntil { details.window.decorView.let { it.screenTexts() + it.webPages() }.any { it.contains("5.30am") } })
    }
}
