package products

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.ui.model.BillingProductData
import sg.com.selsadex.appbt.R

/** The cards of the in-app purchase screen's product list. */
object ProductCards {
    /**
     * The card of product [item] (row [index] of the list): its name, descriptions, price and
     * introductory price; its button runs [onClick] (buy this product).
     */
    @JvmStatic
    fun SubscriptionProductCard(index: Int, item: BillingProductData, modifier: Modifier?, onClick: () -> Unit,
                                composer: Composer, changed: Int) = composer.compose {
        Card((modifier ?: Modifier).fillMaxWidth().padding(16.dp, 8.dp)) {
            Column(Modifier.padding(16.dp)) {
                Text(item.productName)
                item.productDescriptions.forEach { Text(it) }
                Text(item.productPriceInfo)
                if (item.productIntroductoryPriceInfo.isNotBlank()) Text(item.productIntroductoryPriceInfo)
                Button(onClick = onClick, Modifier.testTag("PRODUCT_BUY_$index")) { Text(stringResource(R.string.subscribe_buy)) }
            }
        }
    }
}
