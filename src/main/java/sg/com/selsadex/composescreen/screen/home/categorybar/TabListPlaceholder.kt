/*
 * Holds two no-op lambdas of the position-taking divider type, exposed as static fields through
 * @JvmField.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar

import androidx.compose.runtime.Composable

/** Content lambdas that draw nothing. */
internal object TabListPlaceholder {

    @JvmField
    val DefaultInstance: @Composable (List<TabPosition>) -> Unit = {}

    @JvmField
    val AlternateInstance: @Composable (List<TabPosition>) -> Unit = {}

}
