@file:JvmName("ProductListScaffold")
package sg.com.selsadex.appbt.inapppurchase.productslist.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.compose

/**
 * The product list's Scaffold with its top bar and content, for the Java body ProductListScreenContent
 * (Scaffold's JVM name is mangled by its value-class parameters).
 */
fun scaffold(
    topBar: (Composer, Int) -> Any?,
    content: (PaddingValues, Composer, Int) -> Any?,
    composer: Composer,
) = composer.compose {
    Scaffold(topBar = { topBar(currentComposer, 0) }) { padding -> content(padding, currentComposer, 0) }
}
