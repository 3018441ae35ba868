package com.valtalia.bookmark.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.EpaperDetailActionListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.ShareOptionClickListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.ZoomOptionClickListener
import sg.com.selsadex.dalvovik.models.ClassifiedData
import sg.com.selsadex.dalvovik.views.share.SharePreviewController

/**
 * A click listener shared by several screens; [kind] tells what the three values are. Kind 2 is a
 * button of the e-paper share preview (target = the page's EpaperDetailActionListener, state = the
 * preview's SharePreviewController, payload = the tapped classified ad); the button's id is the
 * ShareButton id the PDF tap listener gave it: 0 shares the preview image, 1 calls and 4 messages
 * one of the ad's phone numbers, 2 mails one of its addresses, 3 opens one of its links
 * (each picked from a list dialog). Other
 * kinds are the other screens' and are not written here.
 */
class MultiActionClickListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> onShareButtonClick(view)
            else -> throw IllegalStateException("MultiActionClickListener kind $kind is not written")
        }
    }

    private fun onShareButtonClick(view: View) {
        val listener = target as EpaperDetailActionListener
        val data = payload as ClassifiedData
        when (view.id) {
            0 -> shareImage(view, (state as SharePreviewController).currentImagePath)
            // Calls go to numbers starting with 6, 8 or 9, messages only to 8 or 9 (mobile numbers).
            1 -> choose(view, data.listPhoneNumber.filter { it.startsWith("6") || it.startsWith("8") || it.startsWith("9") }) {
                ShareOptionClickListener(listener, it, data, false)
            }
            4 -> choose(view, data.listPhoneNumber.filter { it.startsWith("8") || it.startsWith("9") }) {
                ShareOptionClickListener(listener, it, data, true)
            }
            2 -> choose(view, data.listEmail) { ZoomOptionClickListener(listener, it, data, 0) }
            3 -> choose(view, data.listUrl) { ZoomOptionClickListener(listener, it, data, 1) }
        }
    }

    /** The options are offered in a list dialog; the picked one goes to the listener. */
    private fun choose(view: View, options: List<String>, onPick: (Array<String>) -> DialogInterface.OnClickListener) {
        if (options.isEmpty()) return
        val items = options.toTypedArray()
        AlertDialog.Builder(view.context).setItems(items, onPick(items)).show()
    }

    private fun shareImage(view: View, imagePath: String) {
        val file = File(imagePath)
        if (!file.exists()) return
        val context = view.context
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val intent = ShareCompat.IntentBuilder(context).setType("image/jpeg").setStream(uri).intent
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
