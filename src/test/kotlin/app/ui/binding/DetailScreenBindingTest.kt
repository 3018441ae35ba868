/*
 * Inflates DetailScreenBinding under Robolectric with the app theme and checks its kind, its root
 * and view types and its views' ids. It then checks that binding a toolbar onto a view lacking the
 * required child fails with an error naming that child by its resource name.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.appbt.R

/** The app's resources (layout, pinned ids, theme) as the app's own binding code reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailScreenBindingTest {

    /**
     * Every view inflated in these tests gets the AppTheme attributes through this wrapper around
     * the application.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun inflatesItsLayoutAndFindsTheViewsByTheirPinnedIds() {
        val binding = DetailScreenBinding.inflate(LayoutInflater.from(context), null)

        assertEquals(0, binding.kind)
        assertTrue(binding.root is ConstraintLayout)
        assertTrue(binding.titleView is MaterialTextView)
        assertEquals(2131429071, binding.titleView.id)
        assertEquals(2131429072, binding.bodyView.id)
    }

    @Test
    fun namesTheMissingViewByItsResourceName() {
        // An empty FrameLayout has no child with the required id; runCatching keeps the thrown
        // exception so its message can be compared.
        val error = runCatching { DetailScreenBinding.bindToolbar(FrameLayout(context)) }.exceptionOrNull()

        assertEquals("Missing required view with ID: sg.com.selsadex.appbt:id/back_button", error?.message)
    }
}
