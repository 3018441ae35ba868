package app.pageview

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.sharing.SocialShareLauncher

/**
 * Shares a page by mail: the subject and the body with the page link, in the user's mail app.
 */
class MailShareLauncher(val type: Int) : SocialShareLauncher {
    override fun share(context: Context, title: String?, subject: String?, body: String?, url: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, listOfNotNull(body, url).joinToString("\n"))
        context.startActivity(intent)
    }
}
