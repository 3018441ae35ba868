package sg.com.selsadex.platform.android.epaper

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valtalia.enews.reader.ReaderActivity
import org.koin.core.component.KoinComponent

/**
 * Custom implementation of eNews SDK's ReaderActivity that sends a local broadcast when destroyed.
 */
class CustomReaderActivity : ReaderActivity(), KoinComponent {

    override fun onDestroy() {
        super.onDestroy()
        // This action string must match the filter in ReaderDestroyedEffect. It is sent after
        // super.onDestroy, so the reader has already torn down.
        val intent = Intent("sg.com.selsadex.epaper.ACTION_CUSTOM_READER_DESTROYED")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
