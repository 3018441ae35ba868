/*
 * Checks that EventDialogBuilder.build keeps the cancel text, and that it throws
 * IllegalArgumentException for an empty title or a null cancel text.
 */
package app.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventDialogBuilderTest {

    @Test
    fun biometricPromptNeedsATitleAndACancelText() {
        val built = EventDialogBuilder("Log in again", "Use your fingerprint", "Cancel").build()
        assertEquals("Cancel", built.negativeText)
        // An empty title is refused as well, not only a missing one.
        assertThrows(IllegalArgumentException::class.java) { EventDialogBuilder("", "m", "Cancel").build() }
        assertThrows(IllegalArgumentException::class.java) { EventDialogBuilder("Log in again", "m", null).build() }
    }
}
