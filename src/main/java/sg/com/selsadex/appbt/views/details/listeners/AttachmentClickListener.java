/*
 * Single-method callback that receives the ArticleAttachment that was clicked.
 */
package sg.com.selsadex.appbt.views.details.listeners;

import sg.com.selsadex.platformdata.models.network.ArticleAttachment;

public interface AttachmentClickListener {
    void onAttachmentClick(ArticleAttachment attachment);
}
