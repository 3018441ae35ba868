package sg.com.selsadex.appbt.views.login.web

import databinding.ArticleDetailsBinding

/**
 * The web login page's views while its screen is shown.
 */
class WebLoginHolder {
    var webSession: ArticleDetailsBinding? = null
}
