package sg.com.selsadex.appbt

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the screen tests share with AppStartTest: the app as Android starts it (BTApplication from the
 * manifest, its content providers created), the main looper run while the app's threads answer, and
 * the intent that the app's own launcher code started.
 */
object StartedApp {
    fun installContentProviders() {
        sg.com.selsadex.resetComposeUiDispatcher()
        val application = RuntimeEnvironment.getApplication()
        val providers = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers
        providers?.forEach { info ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    /** Runs the main looper, and lets the app's threads answer, until [done] or 30 s of app time. */
    fun runUntil(done: () -> Boolean): Boolean {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The semantics nodes of the Compose content under this view, views inside Compose included (laid out first, as Compose's tests do). */
    fun View.semanticsNodes(): List<SemanticsNode> =
        (if (this is RootForTest) { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) } else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).semanticsNodes() } else emptyList())

    /** The texts that the Compose content under this view shows. */
    fun View.texts(): List<String> = semanticsNodes().flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /** The intent that the app's own launcher code starts from a screen of the app. */
    fun startedIntent(launch: (Activity) -> Unit): Intent {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        launch(screen)
        return shadowOf(screen).nextStartedActivity
    }
}
