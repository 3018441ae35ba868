package util

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.compose

/** The download progress of a card's first podcast segment, [progress] out of 100, as a bar. */
fun DownloadProgressIndicator(progress: Int, changed: Int, composer: Composer, modifier: Modifier) =
    composer.compose { LinearProgressIndicator(progress = { progress.coerceIn(0, 100) / 100f }, modifier = modifier) }
