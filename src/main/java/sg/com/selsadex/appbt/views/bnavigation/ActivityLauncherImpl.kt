/*
 * Turns each NavigationCallbacks request into an Intent and starts it from the given Context or
 * Activity. The login manager, login response handler, web view helper, media cache and two
 * boolean feature flags come from Koin, resolved by delegate. Implicit intents for URLs, email and
 * external YouTube playback catch ActivityNotFoundException and show a short Toast instead of
 * crashing. Intents to the app's own screens carry their data as extras under fixed string keys,
 * which must match the keys the target screens read. Article detail and web view requests are
 * handed to AppUtils, with this launcher passed as the first argument.
 */
package sg.com.selsadex.appbt.views.bnavigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import flagpole.getLowerCaseName
import flagpole.injectFeature
import media.MediaCache
import app.util5.AppUtils
import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.domains.splitCommas
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.navcontroller.NavControllerActivity
import sg.com.selsadex.appbt.views.brightcove.BrightCovePlayerActivity
import sg.com.selsadex.appbt.views.gallery.GalleryActivity
import sg.com.selsadex.appbt.views.login.WebLoginResponseHandler
import sg.com.selsadex.appbt.views.youtube.YoutubePlayerActivity
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.MailingData
import sg.com.selsadex.platformdata.models.network.ArticleImage
import sg.com.selsadex.platformdata.models.network.SpecialSection

class ActivityLauncherImpl : NavigationCallbacks, KoinComponent {
    private val loginService: LoginManager by inject()
    private val loginViewModel: WebLoginResponseHandler by inject()
    val browserLauncher : WebViewUtil by inject()
    val mediaCache: MediaCache by inject()
    /**
     * Chooses in openYoutubePlayer between the in-app player screen and an external view intent.
     */
    private val youtubeWebviewEnabled: Boolean by injectFeature(named(
        AppBooleanFlag.ENABLE_YOUTUBE_WEBVIEW_SCREEN.key))
    /**
     * Passed to openLoginPage as its third argument.
     */
    private val quotaExceededEnabled: Boolean by injectFeature(
        named(
           AppBooleanFlag.ENABLE_QUOTA_EXCEEDED_SCREEN.getLowerCaseName()))
    /**
     * The player gets its id under the "videoId" extra and opens with a fade-in and fade-out
     * animation in place of the default transition.
     */
    override fun openBrightCovePlayer(context: Context, videoId: String) {
       val intent = Intent(context, BrightCovePlayerActivity::class.java)
       intent.putExtra("videoId", videoId)
       context.startActivity(
           intent,
           ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out)
               .toBundle()
       )
    }
    /**
     * If no installed app can handle the parsed Uri, startActivity throws and the user sees the
     * launch-failed message instead.
     */
    override fun openUrl(context: Context, url: String) {
        val i = Intent(Intent.ACTION_VIEW, url.toUri())
        try {
            context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context,context.getString(R.string.error_url_launch_failed),Toast.LENGTH_SHORT).show()
        }

    }
    override fun openInAppBrowser(context: Context,url: String) {
       browserLauncher.openUrl(context,url,false)
    }

    override fun sendEmail(
        context: Context,
        emailAddress: String,
        subject: String,
        body: String,
        cc: String,
        bcc: String
    ) {
        // ACTION_SENDTO with a bare "mailto:" Uri matches only apps that handle the mailto scheme,
        // so the recipients must be given through the extras below.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:".toUri()
            putExtra(Intent.EXTRA_TEXT, body)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            // Email address
            if(emailAddress.isNullOrBlank().not()) {
                putExtra(Intent.EXTRA_EMAIL, emailAddress.splitCommas())
            }
            if(cc.isNullOrBlank().not()){
                putExtra(Intent.EXTRA_CC, cc.splitCommas())
            }
            if(bcc.isNullOrBlank().not()){
                putExtra(Intent.EXTRA_BCC, bcc.splitCommas())
            }
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
            // target in the task before it is reused.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context,context.resources.getString(R.string.error_no_email_app),Toast.LENGTH_SHORT).show()
        }
    }

    override fun openGallery(
        context: Context,
        images: List<ArticleImage>,
        articleUrl: String,
        currentPos: Int
    ) {
        // putParcelableArrayListExtra needs an ArrayList, so the list is copied. Each image
        // must be Parcelable.
        val imageList = ArrayList(images)
        val intent = Intent(context, GalleryActivity::class.java)
        intent.putParcelableArrayListExtra("KEY_IMAGE_LIST", imageList)
        intent.putExtra("KEY_GALLERY_URL", articleUrl)
        // currentPos is passed through without a range check against the size of images.
        intent.putExtra("KEY_GALLERY_POSITION", currentPos)
        context.startActivity(intent)
    }

    /**
     * The result comes back to the given activity with the same requestCode, so the caller must
     * pick a code it can tell apart from its other requests.
     */
    override fun openProductList(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, ProductListActivity::class.java), requestCode)
    }

    override fun startLoginFlow(context: Context, from: String) {
        // Login needs a ComponentActivity; with any other Context, such as the application
        // context, the method returns quietly and no login page opens.
        val activity = context as? ComponentActivity ?:return
        // The three MailingData strings are read from resources on every call, so they follow the
        // current locale.
        loginService.openLoginPage(
            activity,
            loginViewModel,
            quotaExceededEnabled, false,
            MailingData(
                    activity.baseContext.resources.getString(R.string.mail_company),
                    activity.baseContext.resources.getString(R.string.mail_subject),
                    activity.baseContext.resources.getString(R.string.mail_body),
                )
        )
    }

    override fun openSectionItem(context: Context, item: SectionItem) {
       // The fragment id is always sectionFragment and the analytics source is always SEARCH,
       // whichever screen calls this.
       val intent = Intent(context,NavControllerActivity::class.java).apply {
            putExtra("FRAGMENT_ID",R.id.sectionFragment)
           putExtra("KEY_SECTIONFEED",item)
           putExtra("KEY_ANALYTICS_FROM", From.SEARCH.value)
        }
        context.startActivity(intent)
    }

    override fun openSpecialSection(context: Context, fragmentId: Int, section: SpecialSection?) {
        val intent = Intent(context,NavControllerActivity::class.java).apply {
            putExtra("FRAGMENT_ID",fragmentId)
            // A null section is still put as an extra, so the receiving screen must handle a
            // missing section.
            putExtra("views.sectionfeed.key_special_section",section)
        }
        context.startActivity(intent)
    }

    override fun openYoutubePlayer(context: Context, youtubeUrl: String, youtubeId: String) {
        // When the flag is on, the app's own player opens with the fade animation. When it is off,
        // a watch URL with autoplay is sent to any app that claims it, and a Toast appears if none
        // does.
        if(youtubeWebviewEnabled){
            val intent = Intent(context, YoutubePlayerActivity::class.java)
            intent.putExtra("youtube_url", youtubeUrl)
            intent.putExtra("key_youtube_id", youtubeId)
            context.startActivity(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out)
                    .toBundle()
            )
        } else {
            val videoPlayerIntent = Intent()
            videoPlayerIntent.action = Intent.ACTION_VIEW
            videoPlayerIntent.data = "https://www.youtube.com/watch?autoplay=1&v=$youtubeUrl".toUri()
            videoPlayerIntent.putExtra("force_fullscreen", true)
            try {
                context.startActivity(videoPlayerIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context,context.resources.getString(R.string.error_youtube_video_not_found),Toast.LENGTH_SHORT).show()
            }
        }

    }




    /**
     * Returns whatever AppUtils returns and adds no behaviour of its own.
     */
    override fun openArticleDetailsWithList(
        context: Context,
        selectedId: String,
        articleInfoList: List<ArticleInfo>,
        from: String,
        selectedArticleGroupName: String?,
        selectedCardItemPosition: Int?,
        cardType: String?
    ) = AppUtils.openArticleDetailsWithList(
        this, context, selectedId, articleInfoList, from, selectedArticleGroupName, selectedCardItemPosition, cardType
    )

    override fun openWebView(context: Context, url: String, title: String?) = AppUtils.openWebView(this, context, url, title)
}
