package sg.com.selsadex.appbt

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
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

    /** The intent that the app's own launcher code starts from a screen of the app. */
    fun startedIntent(launch: (Activity) -> Unit): Intent {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        launch(screen)
        return shadowOf(screen).nextStartedActivity
    }
}
