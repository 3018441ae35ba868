/*
 * Opens a tweet-composition link through a VIEW intent to share a URL and text, and also serves as
 * an RxJava Function that returns every input unchanged. The constructor's type only changes what
 * toString reports, and the companion forwards response parsing to ResponseParser.
 */
package sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import retrofit2.Response
import app.sharing.SocialShareLauncher

open class MediaHelper(@JvmField val type: Int) : SocialShareLauncher, io.reactivex.functions.Function<Any, Any> {

    companion object {
        /**
         * See [ResponseParser.parseResponse].
         */
        @JvmStatic
        fun parseResponse(response: Response<*>, type: Class<*>): Any? = ResponseParser.parseResponse(response, type)
    }

    override fun apply(o: Any): Any = o

    /**
     * A null url or text is encoded as an empty string, so the link always carries both query
     * parameters; for example, url "a b" becomes url=a+b.
     */
    override fun share(context: Context, title: String?, text: String?, summary: String?, url: String?) {
        var encodedText = ""
        // The text is encoded inside the url's try, so if url encoding fails, the text is never
        // encoded and both parameters end up empty.
        val encodedUrl: String = try {
            val encoded = URLEncoder.encode(url ?: "", "UTF-8")
            try {
                encodedText = URLEncoder.encode(text ?: "", "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // the text stays empty
            }
            encoded
        } catch (e: UnsupportedEncodingException) {
            ""
        }
        val link = "http://www.twitter.com/intent/tweet?url=$encodedUrl&text=$encodedText"
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse(link)
        context.startActivity(intent)
    }

    /**
     * Only type 11 gives a fixed name; every other type falls back to the default Object
     * description.
     */
    override fun toString(): String = when (type) {
        11 -> "IdentityFunction"
        else -> super.toString()
    }
}
