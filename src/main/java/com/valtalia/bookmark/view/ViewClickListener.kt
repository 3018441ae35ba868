package com.valtalia.bookmark.view

import android.content.Intent
import android.net.Uri
import android.view.View
import app.article.media.AttachmentViewHolder
import sg.com.selsadex.platformdata.models.network.ArticleAttachment

/**
 * Click listener whose kind picks the role: 4 opens an article's attachment (target: its row
 * holder, payload: the ArticleAttachment) in the app that handles its address. Other kinds are
 * their callers' roles and are not written yet.
 */
class ViewClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val holder = target as AttachmentViewHolder
                val attachment = payload as ArticleAttachment
                holder.itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)))
            }
            else -> throw IllegalStateException("ViewClickListener kind $kind")
        }
    }
}
