/*
 * Handles taps on About App setting rows. onSelectionChanged forwards to onItemClicked, which
 * looks up the row's id and opens an in-app page for id 13 or a web page for ids 14 and 15. The
 * toggle, URL and font-scale callbacks do nothing.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.aboutapp

import android.content.Context
import navigation.NavigationUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingsListenerAdapter

class AboutAppClickListener(
    val context: Context,
    val viewModel: AboutAppViewModel,
) : SettingsListenerAdapter(), KoinComponent {
    /**
     * Both come from Koin's lazy inject, so they resolve on first use inside onItemClicked.
     */
    val navigation: NavigationCallbacks by inject()
    val webViewUtil: WebViewUtil by inject()

    override fun onSettingToggled(position: Int, checked: Boolean) {}

    override fun onOpenUrl(context: Context, value: String?) {}

    fun onItemClicked(position: Int) {
        val viewModel = this.viewModel
        // position indexes the current list directly, so a value outside it throws
        // IndexOutOfBoundsException. Ids other than 13, 14 and 15 fall through and are ignored.
        val id = viewModel.settingItems.value[position].id
        when (id) {
            13 -> NavigationUtils.openPage(
                navigation, context, "to_be_defined",
                viewModel.settingItems.value[position].title, 8
            )
            14 -> webViewUtil.openUrl(context, "https://www.newsapp.example/tnc/appsnon_ios?platform=mobile", false)
            15 -> webViewUtil.openUrl(context, "https://www.newsapp.example/tnc/privacy?platform=mobile", false)
            else -> {}
        }
    }

    override fun onFontScaleChanged(value: Float, position: Int) {}

    override fun onSelectionChanged(position: Int) = onItemClicked(position)
}
