package sg.com.selsadex.platform.android.epaper.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.collections.immutable.persistentMapOf
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.share.DialogViewModel

/**
 * The e-paper share dialog. ShareLauncher starts it (action com.DialogActivity.<flavor>) with the
 * address of the shared page or article (contentUriToShare), the edition's date (contentUriDate)
 * and its publication (publicationName); the view model fetches the image to share and
 * DialogActivityContent shows it until the reader closes the dialog.
 */
class DialogActivity : ComponentActivity() {

    val viewModel: DialogViewModel by viewModels {
        viewModelFactory { initializer { DialogViewModel(null, null, persistentMapOf()) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentUri = IntentCompat.getParcelableExtra(intent, "contentUriToShare", Uri::class.java)
        val date = intent.getStringExtra("contentUriDate").orEmpty()
        val name = intent.getStringExtra("publicationName")
        // The publication by its id, code or name; the app's own publication otherwise.
        val publication = Publication.entries.firstOrNull {
            name.equals(it.id, true) || name.equals(it.code, true) || name?.replace(' ', '_').equals(it.name, true)
        } ?: Publication.entries.first()
        if (savedInstanceState == null) {
            viewModel.handleSharingUri(this, contentUri)
        }
        setContent { DialogActivityContent(this, publication, date) }
    }
}
