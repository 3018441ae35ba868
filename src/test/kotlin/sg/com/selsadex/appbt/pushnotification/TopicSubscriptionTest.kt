/*
 * Tests following and leaving push topics, first on a hand-built chain and then in the started
 * app. The first test wires encrypted preferences into SubscriptionDataProvider, a Retrofit
 * PushApiClient aimed at a MockWebServer and a DeviceIdProvider into SubscriptionManager. It
 * checks that each updateTopic call both changes the stored topic list and sends a PUT carrying
 * the whole topic map. The second test drives the real screens from the home bell and reads the
 * result back through the push API of the app's own repository. Each test owns its server: the
 * mock shuts down in tearDown, and the app's server stops in finally.
 */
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
import android.Manifest
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode
import sg.com.selsadex.appbt.BTApplication
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.shownFragment
import sg.com.selsadex.appbt.StartedApp.textView
import sg.com.selsadex.network.model.internal.PushRequestGenerator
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

    /**
     * The server starts when the instance is built, so server.url() is usable in the test body.
     */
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
        // After this save through the provider, the stored list holds only "news". The first
        // assertion depends on that state.
        storage.saveUserCustomPushGroups(listOf("news"))
        val api = PushApiClient().apply {
            // The base URL is the mock's root, so the API's relative paths such as
            // /push/mytopics/tm reach it.
            apiService = RetrofitFactory.build(server.url("/").toString(), OkHttpClient())
                .create(PushApiService::class.java)
        }
        val noProvider = object : PushProvider() {
            override fun onMessageReceived(context: Context, data: Map<*, *>) {}
            override fun setEnabled(isEnabled: Boolean) {}
        }
        val device = DeviceIdProvider(noProvider, FirebaseInstanceProvider().apply { storageProvider = preferences })
        val manager = SubscriptionManager(storage, SubscriptionUseCaseImpl(PushRegistrationRepository(api, device)))
        // Two responses are queued, one for each updateTopic call below.
        repeat(2) { server.enqueue(MockResponse().setBody("{\"code\":200}")) }

        manager.updateTopic("sports", true)
        assertEquals(setOf("news", "sports"), storage.getUserCustomPushGroups()!!.toSet())
        // takeRequest returns null after 5 seconds with no request, and the `!!` turns that into a
        // failure.
        val subscribed = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT", subscribed.method)
        assertEquals("/push/mytopics/tm", subscribed.path)
        // The body carries a "topics" object mapping each topic to ENABLE or DISABLE. Its
        // "userType" is "anonymous" here, since no reader is signed in.
        val topics = JSONObject(subscribed.body.readUtf8()).getJSONObject("topics")
        assertEquals("ENABLE", topics.getString("sports"))
        assertEquals("anonymous", topics.getString("userType"))

        manager.updateTopic("news", false)
        assertEquals(listOf("sports"), storage.getUserCustomPushGroups())
        // The second PUT still carries "sports" as ENABLE beside "news" as DISABLE, so each
        // request sends the full set, not only the change.
        val left = JSONObject(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).getJSONObject("topics")
        assertEquals("DISABLE", left.getString("news"))
        assertEquals("ENABLE", left.getString("sports"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * In the started app: the home's bell opens the publication's topics (the last one is the row of the
     * push switch); a reader's tick follows a topic on the stand-in's push service and an untick leaves it, and the
     * choice is still ticked when the screen opens again.
     */
    @Test
    @Config(application = BTApplication::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHomesBellOpensTheTopicsAndAReadersChoiceIsKept() {
        // The server is started before the try, so finally stops it and Koin even when an
        // assertion fails.
        val standIn = StartedApp.startServer()
        try {
            StartedApp.installContentProviders()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val main = StartedApp.launchMain().get()
            // This is a lambda rather than a value so each call reads the semantics tree again.
            // The node tagged ALERTS_ICON appears only after composition.
            val bell = { main.window.decorView.semanticsNodes().firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "ALERTS_ICON" } }
            fun openTopics(): AppCompatCheckBox {
                assertTrue(runUntil { bell() != null })
                bell()!!.config[SemanticsActions.OnClick].action!!.invoke()
                assertTrue(runUntil { main.shownFragment()?.javaClass?.simpleName == "NotificationFragment" && main.window.decorView.textView("sports") != null })
                assertNotNull(main.window.decorView.textView("breaking"))
                // The checkbox is the first child of the "sports" label's parent, so this depends
                // on that row layout.
                return (main.window.decorView.textView("sports")!!.parent as ViewGroup).getChildAt(0) as AppCompatCheckBox
            }
            // The repository is taken from Koin's SubscriptionManager, so the check below uses the
            // same API client and device id as the screen.
            val repository = (GlobalContext.get().get<SubscriptionManager>().useCase as SubscriptionUseCaseImpl).repository
            // Returns the server's state for "sports" in publication "tm", or null when the server
            // lists no such topic.
            fun onStandIn() = repository.pushApiClient.apiService
                .getSubscribedTopics("tm", PushRequestGenerator(repository.deviceIdProvider.getDeviceId(), pub = "tm")).blockingGet()
                .data?.topicsForPublication.orEmpty().associate { it.key to it.value }["sports"]
            // The view is held pressed during the click and released after it, as it would be
            // during a real touch.
            fun CompoundButton.tap() { isPressed = true; performClick(); isPressed = false }

            openTopics().tap()
            assertTrue(runUntil { onStandIn() == "ENABLE" })
            // Going back and reopening builds a new topics screen, so the ticked box must come
            // from stored state, not the old view.
            main.onBackPressedDispatcher.onBackPressed()
            val sports = openTopics()
            assertTrue(runUntil { sports.isChecked })
            sports.tap()
            assertTrue(runUntil { onStandIn() == "DISABLE" })
        } finally {
            stopKoin()
            StartedApp.stopServer(standIn)
        }
    }
}
