package sg.com.selsadex.appbt.pushnotification

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.device.DeviceIdProvider
import app.network3.RetrofitFactory
import firebaseinstance.FirebaseInstanceProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode
import sg.com.selsadex.appbt.BTApplication
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.shownFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import push.adapter.PushApiClient
import securestorage.EncryptedPreferences
import sg.com.selsadex.appbt.domains.push.data.PushRegistrationRepository
import sg.com.selsadex.appbt.domains.usecases.SubscriptionUseCaseImpl
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionDataProvider
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider
import sg.com.selsadex.network.api.PushApiService

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TopicSubscriptionTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun followingAndLeavingATopicIsKeptAndSentToThePushService() {
        val context: Context = RuntimeEnvironment.getApplication()
        val preferences = EncryptedPreferences(context)
        preferences.putString("prefs_custom_push_group", "[\"news\",\"sports\"]")
        val storage = SubscriptionDataProvider(preferences)
        storage.saveUserCustomPushGroups(listOf("news"))
        val api = PushApiClient().apply {
            apiService = RetrofitFactory.build(server.url("/").toString(), OkHttpClient())
                .create(PushApiService::class.java)
        }
        val noProvider = object : PushProvider() {
            override fun onMessageReceived(context: Context, data: Map<*, *>) {}
            override fun setEnabled(isEnabled: Boolean) {}
        }
        val device = DeviceIdProvider(noProvider, FirebaseInstanceProvider().apply { storageProvider = preferences })
        val manager = SubscriptionManager(storage, SubscriptionUseCaseImpl(PushRegistrationRepository(api, device)))
        repeat(2) { server.enqueue(MockResponse().setBody("{\"code\":200}")) }

        manager.updateTopic("sports", true)
        assertEquals(setOf("news", "sports"), storage.getUserCustomPushGroups()!!.toSet())
        val subscribed = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT", subscribed.method)
        assertEquals("/push/mytopics/tm", subscribed.path)
        val topics = JSONObject(subscribed.body.readUtf8()).getJSONObject("topics")
        assertEquals("ENABLE", topics.getString("sports"))
        assertEquals("anonymous", topics.getString("userType"))

        manager.updateTopic("news", false)
        assertEquals(listOf("sports"), storage.getUserCustomPushGroups())
        val left = JSONObject(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).getJSONObject("topics")
        assertEquals("DISABLE", left.getString("news"))
        assertEquals("ENABLE", left.getString("sports"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Job 23 in the started app: the home's bell opens the notification topics. */
    @Test
    @Config(application = BTApplication::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHomesBellOpensTheTopicsScreen() {
        val standIn = StartedApp.startServer()
        try {
            StartedApp.installContentProviders()
            val main = StartedApp.launchMain().get()
            val bell = { main.window.decorView.semanticsNodes().firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "ALERTS_ICON" } }
            assertTrue(runUntil { bell() != null })
            bell()!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(runUntil { main.shownFragment()?.javaClass?.simpleName == "NotificationFragment" })
            assertNotNull(main.findViewById<RecyclerView>(R.id.notification_recycler_view))
        } finally {
            stopKoin()
            StartedApp.stopServer(standIn)
        }
    }
}
