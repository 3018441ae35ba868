package sg.com.selsadex.appbt

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebResourceRequest
import app.network3.PublicationApiUrls
import app.issue.IssueManager
import app.storage.FileStorage
import app.login2.LoginRepository
import app.network3.RetrofitFactory
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.OkHttpClient
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.network.api.LoginApiService
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthLoginRequest
import org.koin.core.context.GlobalContext
import org.robolectric.android.controller.ActivityController
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.splash.SplashPreferences
import sg.com.selsadex.platform.android.epaper.share.SuccessResult
import sg.com.selsadex.platform.android.epaper.ui.DialogActivity
import standin.StandInServer

/**
 * What the screen tests share with AppStartTest: the app as Android starts it (BTApplication from the
 * manifest, its content providers created), the main looper run while the app's threads answer, and
 * the intent that the app's own launcher code started.
 */
object StartedApp {
    fun installContentProviders() {
        sg.com.selsadex.resetComposeUiDispatcher()
        // A new process: androidx.startup initialises WorkManager for this app, not an earlier test's.
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManagerImpl.setDelegate(null)
        // Nor an earlier app's issues: IssueManager and the issues folder (FileStorage, an earlier app's files) are built anew.
        IssueManager.instance = null
        ReflectionHelpers.setStaticField(FileStorage::class.java, "storage", null)
        val application = RuntimeEnvironment.getApplication()
        val providers = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers
        providers?.forEach { info ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    /**
     * Runs the main looper, and lets the app's threads answer, until [done]: at least 30 s of app time, and on a
     * loaded machine at least 20 s of real time, so that the server and the app's threads are not cut short.
     */
    fun runUntil(done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + 20_000_000_000L
        var rounds = 0
        while (rounds++ < 300 || System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** A link tapped in a web view: the navigation its client is asked to take over. */
    fun WebView.tapLink(link: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    /** The semantics nodes of the Compose content under this view, views inside Compose included (laid out first, as Compose's tests do). */
    fun View.semanticsNodes(): List<SemanticsNode> =
        (if (this is RootForTest) { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) } else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).semanticsNodes() } else emptyList())

    /** The clickable Compose node that shows [text], if one is on screen. */
    fun View.clickableNode(text: String): SemanticsNode? = semanticsNodes().firstOrNull { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } && SemanticsActions.OnClick in node.config
    }

    /** Taps the clickable Compose node that shows [text] and runs what the tap posted; false if none is on screen. */
    fun View.tap(text: String): Boolean = clickableNode(text)?.let {
        it.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        true
    } ?: false

    /** What the screen's web views were given to show (an article body is HTML) or to load. */
    fun View.webPages(): List<String> = when (this) {
        is WebView -> shadowOf(this).let { listOfNotNull(it.lastLoadDataWithBaseURL?.data, it.lastLoadData?.data, it.lastLoadedUrl) }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webPages() }
        else -> emptyList()
    }

    /** The texts that the Compose content under this view shows. */
    fun View.texts(): List<String> = semanticsNodes().flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /**
     * The chooser that the share dialog's pop-up starts from its Share button, pressed once the pop-up shows the downloaded
     * crop (its colour on screen, drawn as the pop-up records what the JPEG is made from), with something registered that
     * takes a shared JPEG; null if the pop-up or the crop never shows or no chooser starts.
     */
    fun DialogActivity.sharedCrop(): Intent? {
        val target = ComponentName("com.example.chat", "com.example.chat.Send")
        shadowOf(packageManager).addActivityIfNotPresent(target)
        shadowOf(packageManager).addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/jpeg") })
        val root = window.decorView
        val share = { root.semanticsNodes().firstOrNull { "Share" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } } }
        val crop = File((viewModel.shareResult as? SuccessResult ?: return null).uriContent.path!!).readBytes()
            .let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(0, 0)
        val drawn = { Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) } }
        if (!runUntil { share() != null && drawn().let { b -> (0 until b.height step 4).any { y -> (0 until b.width step 4).any { x -> b.getPixel(x, y) == crop } } } }) return null
        share()!!.config[SemanticsActions.OnClick].action!!.invoke()
        var chooser: Intent? = null
        runUntil { shadowOf(this).nextStartedActivity.also { chooser = it } != null }
        return chooser
    }

    /** The intent that the app's own launcher code starts from a screen of the app. */
    fun startedIntent(launch: (Activity) -> Unit): Intent {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        launch(screen)
        return shadowOf(screen).nextStartedActivity
    }

    /** The stand-in server of stubs/standin behind the newsapi.baseUrl setting, as AppStartTest runs it. */
    fun startServer(): StandInServer = StandInServer.start().also { System.setProperty(PublicationApiUrls.BASE_URL_PROPERTY, it.baseUrl) }

    fun stopServer(server: StandInServer) {
        System.clearProperty(PublicationApiUrls.BASE_URL_PROPERTY)
        server.stop()
    }

    /**
     * The data set's reader signs in: the stand-in's sign-in page hands back a code, traded for a JWT,
     * and the app's login keeps the session as its web sign-in does.
     */
    fun signIn(server: StandInServer) = GlobalContext.get().get<LoginManager>().saveLoginResponse(signInOn(server, "device-1"))

    /** The data set's reader signs in on the device [deviceId] (the stand-in's answer; the app keeps nothing). */
    fun signInOn(server: StandInServer, deviceId: String): LoginResponse {
        val page = URL(server.baseUrl + "oauth/mysph/authorize?redirect_uri=app://login").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code")
        val api = LoginRepository().apply { apiService = RetrofitFactory.build(server.baseUrl, OkHttpClient()).create(LoginApiService::class.java) }
        return api.login(OAuthLoginRequest(authCode = code.orEmpty(), deviceId = deviceId, deviceName = deviceId)).blockingGet()
    }

    /** A returning reader (terms accepted on an earlier run) starts the app: the splash leads to the main screen. */
    fun launchMain(): ActivityController<MainActivity> {
        GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    fun FragmentActivity.shownFragment(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    /** The texts on screen: text views' and Compose's (laid out as Compose's tests do). */
    fun View.screenTexts(): List<String> = when (this) {
        is RootForTest -> {
            measureAndLayoutForTest()
            semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } } +
                (this as ViewGroup).let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).screenTexts() } }
        }
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).screenTexts() }
        else -> emptyList()
    }

    /** The text view showing [text], if one is on screen. */
    fun View.textView(text: String): TextView? = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).textView(text) }
        else -> null
    }
}
