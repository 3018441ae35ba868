/*
 * Builds a plain-text share intent for an article and opens a chooser. The link is an online URL
 * built from the issue's article URL template when the settings or the article allow it, and the
 * given article URI otherwise.
 */
package com.valtalia.enews.sharing

import android.content.Context
import android.content.Intent
import android.net.Uri

import app.article.Article
import app.article.Issue2

import com.valtalia.enews.R
import com.valtalia.enews.settings.CCISettingsManager

import app.sharing2.SharingHandler

class ArticleSharer: SharingHandler {
	override fun shareFile(context: Context,
						   issue: Issue2,
						   article: Article,
						   selectedArticle: Article,
						   articleUriToShare: Uri) {

		var shareUri: String? = null

		// Any one of these three conditions allows the online link, but it is used only if the
		// article has an online URL and the template is non-empty.
		if (CCISettingsManager.getSettings().alwaysShareOnlineUrl
			|| !article.onlineUrl.isNullOrEmpty()
			|| CCISettingsManager.getSettings().shareMode == context.getString(R.string.settings_share_mode_online_article)) {

			val cache = issue.issueCache
			val onlineUrl = article.onlineUrl
			val onlineTemplate =  cache.articleUrlTemplate

			if (!onlineUrl.isNullOrEmpty() && onlineTemplate.isNotEmpty()) {
				// The article id is made of all digits in the last path segment of the online URL.
				val id = Regex("""\d+""").findAll(onlineUrl.split("/").last())
					.map(NumericValueExtractor)
					.joinToString(separator = "")

				// For example, a last segment of story-123-45 gives the id 12345, which replaces
				// every <article_id> in the template.
				shareUri = onlineTemplate.replace("<article_id>", id)
			}
		}
		shareUri = if(shareUri.isNullOrEmpty()) articleUriToShare.toString() else shareUri

		with(Intent()) {
			action = Intent.ACTION_SEND
			putExtra(Intent.EXTRA_SUBJECT, issue.publicationName)

			val emailSubject = """
                    ${String.format(context.getString(R.string.email_subject),
					article.headline)}
                    """.trimIndent()

			// The text holds the formatted subject line, with the link on the line below it.
			putExtra(Intent.EXTRA_TEXT,
					"""
                    $emailSubject
                    $shareUri
                    """.trimIndent()
			)

			type = "text/plain"

			context.startActivity(Intent.createChooser(this,
					context.getString(R.string.share_with_email)))
		}
	}
}
