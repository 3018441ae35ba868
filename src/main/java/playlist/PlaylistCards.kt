package playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.theme.AppTheme
import sg.com.selsadex.appbt.R

/** The podcast section's playlist cards, in the hand-driven form the compact listing calls. */
object PlaylistCards {
    /** The reader's playlist row (a MyPlaylistContainer): its title; a tap runs [onClick]. */
    @JvmStatic
    fun MyPlaylistCard(changed: Int, defaults: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?) = composer.compose {
        Text(
            text = stringResource(R.string.playlist_title),
            modifier = (modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(16.dp).testTag("MY_PLAYLIST_CARD"),
            style = AppTheme.typography.titleMedium,
        )
    }
}
