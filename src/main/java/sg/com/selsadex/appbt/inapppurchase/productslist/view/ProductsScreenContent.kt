package sg.com.selsadex.appbt.inapppurchase.productslist.view

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.compose.compose

/**
 * A content body of the product screens' top bar (ProductTopBarContent), by [kind]. Kind 5 is the
 * bar's title: [title] in [titleStyle], centred when [centered] is true.
 */
class ProductsScreenContent(
    private val modifier: Modifier?,
    private val centered: Boolean?,
    private val title: String?,
    private val titleStyle: TextStyle?,
    private val kind: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any? = composer.compose {
        Text(
            text = title.orEmpty(),
            modifier = modifier ?: Modifier,
            style = titleStyle ?: LocalTextStyle.current,
            textAlign = if (centered == true) TextAlign.Center else null,
        )
    }
}
