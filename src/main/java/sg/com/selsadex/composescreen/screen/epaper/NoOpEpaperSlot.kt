@file:JvmName("NoOpEpaperSlot")

package sg.com.selsadex.composescreen.screen.epaper

import androidx.compose.runtime.Composable
import epaper.data2.DateKeyedMap

/**
 * Draws nothing and ignores the map it receives.
 */
internal val noOpEpaperSlot: @Composable (DateKeyedMap<String>) -> Unit = {
    // Empty composable
}

/** The same slot, as the Java singletons holder reads it (EpaperComposableHolder). */
@JvmField
internal val instance: @Composable (DateKeyedMap<String>) -> Unit = noOpEpaperSlot
