package sg.com.selsadex.appbt.views.bnavigation

import android.app.Activity
import android.content.Context
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.platformdata.models.network.ArticleImage
import sg.com.selsadex.platformdata.models.network.SpecialSection

/**
 * The screens the app opens from cards, links and menus; ActivityLauncherImpl is the one that Koin
 * hands out.
 */
interface NavigationCallbacks {

    fun openBrightCovePlayer(context: Context, videoId: String)

    fun openUrl(context: Context, url: String)

    fun openInAppBrowser(context: Context, url: String)

    fun sendEmail(context: Context, emailAddress: String, subject: String, body: String, cc: String, bcc: String)

    fun openGallery(context: Context, images: List<ArticleImage>, articleUrl: String, currentPos: Int)

    fun openProductList(activity: Activity, requestCode: Int)

    fun startLoginFlow(context: Context, from: String)

    fun openSectionItem(context: Context, item: SectionItem)

    fun openSpecialSection(context: Context, fragmentId: Int, section: SpecialSection?)

    fun openYoutubePlayer(context: Context, youtubeUrl: String, youtubeId: String)

    /**
     * Opens the article [selectedId] in the article screen, which pages through [articleInfoList].
     */
    fun openArticleDetailsWithList(
        context: Context,
        selectedId: String,
        articleInfoList: List<ArticleInfo>,
        from: String,
        selectedArticleGroupName: String? = null,
        selectedCardItemPosition: Int? = null,
        cardType: String? = null
    )

    fun openWebView(context: Context, url: String, title: String? = null)
}
