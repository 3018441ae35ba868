/*
 * A list row holder that shows only an image, taking the bound item's headerImageResource.
 */
package app.epaper.downloaded

import app.ui.binding2.ConstraintImageBinding

import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedPdfData

class EpaperImageViewHolder(private val binding: ConstraintImageBinding) :
    DownloadedViewHolder(binding.root) {

    override fun bind(data: DownloadedPdfData) {
        binding.imageView.setImageResource(data.headerImageResource)

    }



}
