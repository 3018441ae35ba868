package banner

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.ui.model.SettingItem
import sg.com.selsadex.platformdata.enums.UserType
import theme.LocalAppColors

/** The settings rows' banners (QuizOptionContent). */
object BannerHelpers {
    /**
     * The logged-out mark after the account row's title (setting id 1): a 5 dp dot in the banner colour,
     * shown only while the reader is logged out (the card form of it is UiHelpers.LoggedOutBanner).
     */
    @JvmStatic
    fun LoggedOutBanner(item: SettingItem, modifier: Modifier?, composer: Composer, changed: Int) {
        composer.compose { LoggedOutDot(item, modifier ?: Modifier) }
    }
}

@Composable
private fun LoggedOutDot(item: SettingItem, modifier: Modifier) {
    if (item.id == 1 && item.userType == UserType.LOGGED_OUT) {
        val color = LocalAppColors.current.bannerBackground.value
        Canvas(modifier = modifier.padding(start = 4.dp).size(5.dp)) { drawCircle(color) }
    }
}
