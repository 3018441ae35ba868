/*
 * Lets the reader crop a page image and then share, save, reset or finish with the result. All
 * seven menu items are inflated together. showCropMenu sets the cropping state, and the result
 * actions are shown from outside this class. Share and save both read the bitmap held by
 * resultImageView, so they do nothing until a crop result is displayed there. Share and back
 * presses are tracked against the issue named by ISSUE_ID.
 */
package com.valtalia.enews.cropper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import app.issue.IssueManager
import app.publication2.CallbackAdapter
import app.storage.FileStorage
import app.storage2.AppUtils
import com.canhub.cropper.CropImageView
import com.valtalia.enews.R
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.settings.CCISettingsManager
import java.io.File
import java.io.FileOutputStream

/**
 * The page crop screen the reader opens with the "com.valtalia.enews.cropper.action.VIEW" intent: it
 * shows the page snapshot (IMAGE_URI or CROPPED_IMAGE_URI) in a CropImageView; crop hands the result to
 * CallbackAdapter (the completion listener), which swaps the crop view for [resultImageView] and the
 * crop menu for share/save/reset/done. ISSUE_ID names the issue the tracked events belong to.
 */
class CropActivity : AppCompatActivity() {
    /**
     * The menu item fields stay null until onCreateOptionsMenu runs, so the ?. calls in
     * showCropMenu do nothing if it is called before the menu exists.
     */
    var cropMenuItem: MenuItem? = null
    var shareMenuItem: MenuItem? = null
    var saveMenuItem: MenuItem? = null
    var resetMenuItem: MenuItem? = null
    var doneMenuItem: MenuItem? = null
    var rotateMenuItem: MenuItem? = null
    var flipMenuItem: MenuItem? = null
    /**
     * This class never assigns it; while it is null, reset only restores the crop view, and share
     * and save do nothing.
     */
    var resultImageView: AppCompatImageView? = null
    private lateinit var cropImageView: CropImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        // The !! makes creation fail if the layout has no cropImageView.
        cropImageView = findViewById<CropImageView>(R.id.cropImageView)!!
        cropImageView.setOnCropImageCompleteListener(CallbackAdapter(this, 3))
        // IMAGE_URI wins when both extras are present; with neither, the crop view stays empty.
        val image = intent.getStringExtra("IMAGE_URI") ?: intent.getStringExtra("CROPPED_IMAGE_URI")
        if (image != null) cropImageView.setImageUriAsync(Uri.parse(image))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.crop_menu, menu)
        cropMenuItem = menu.findItem(R.id.cropMenuCrop)
        shareMenuItem = menu.findItem(R.id.cropMenuShare)
        saveMenuItem = menu.findItem(R.id.cropMenuSave)
        resetMenuItem = menu.findItem(R.id.cropMenuReset)
        doneMenuItem = menu.findItem(R.id.cropMenuDone)
        rotateMenuItem = menu.findItem(R.id.cropMenuRotate)
        flipMenuItem = menu.findItem(R.id.cropMenuFlip)
        // Each inflation of the menu starts in the cropping state, whatever was shown before.
        showCropMenu()
        return true
    }

    /** Cropping: crop, rotate and flip show; the result actions wait for a crop. */
    private fun showCropMenu() {
        cropMenuItem?.isVisible = true
        rotateMenuItem?.isVisible = true
        flipMenuItem?.isVisible = true
        shareMenuItem?.isVisible = false
        saveMenuItem?.isVisible = false
        resetMenuItem?.isVisible = false
        doneMenuItem?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The crop runs asynchronously; its result arrives through the listener registered in
            // onCreate.
            R.id.cropMenuCrop -> cropImageView.croppedImageAsync()
            R.id.cropMenuRotate -> cropImageView.rotateImage(90)
            R.id.cropMenuFlip -> cropImageView.flipImageHorizontally()
            // Hides the result, shows the crop view again with its crop rectangle reset, and
            // brings back the crop actions.
            R.id.cropMenuReset -> {
                resultImageView?.visibility = View.GONE
                cropImageView.visibility = View.VISIBLE
                cropImageView.resetCropRect()
                showCropMenu()
            }
            // With no result bitmap there is no file, so nothing happens, but the item still
            // counts as handled.
            R.id.cropMenuShare -> croppedFile()?.let { file ->
                trackEvent(CCIEventActionEnum.CCIEventActionPagesCropShare)
                // The authority must match a FileProvider declared as "<package>.provider", or
                // getUriForFile throws IllegalArgumentException.
                val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
                val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(share, item.title))
            }
            R.id.cropMenuSave -> croppedBitmap()?.let {
                // The title is "crop_" plus the current time in milliseconds, so saves made in
                // different milliseconds get different titles.
                MediaStore.Images.Media.insertImage(contentResolver, it, "crop_" + System.currentTimeMillis(), null)
            }
            R.id.cropMenuDone -> finish()
            // The home button goes through onBackPressed so that it is tracked like the back
            // button.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        trackEvent(CCIEventActionEnum.CCIEventActionPagesCropBackButtonClick)
        super.onBackPressed()
    }

    /**
     * Null when there is no result view or when its drawable is not a BitmapDrawable.
     */
    private fun croppedBitmap(): Bitmap? = (resultImageView?.drawable as? BitmapDrawable)?.bitmap

    /** The crop result as a PNG in the reader's images folder (overwritten by each share). */
    private fun croppedFile(): File? {
        val bitmap = croppedBitmap() ?: return null
        // mkdirs creates the images folder if it is missing.
        val folder = FileStorage.getInstance().getFile("images").apply { mkdirs() }
        val file = File(folder, "cropped_image.png")
        // PNG is lossless, so the quality value of 100 has no effect; use closes the stream even
        // if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Sends [action] as an event of the issue the page belongs to (none when the issue is not loaded). */
    fun trackEvent(action: CCIEventActionEnum) {
        // No event is sent when the issue lookup returns null.
        val issue = IssueManager.getInstance().getIssue(intent.getStringExtra("ISSUE_ID")) ?: return
        // A missing CONTENT_ID is sent as an empty string.
        AppUtils.trackEmbedKitEvent(issue, action, this, intent.getStringExtra("CONTENT_ID") ?: "", -1.0f)
    }
}
