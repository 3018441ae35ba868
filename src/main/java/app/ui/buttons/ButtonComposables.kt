package app.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.compose

/** The action bars' buttons, in the compiler's form (composer and flags last but the modifier). */
object ButtonComposables {
    /** The bar's overflow action: a "More" icon button that runs [onClick] (ActionContentLambda kind 1). */
    @JvmStatic
    fun ActionButton(changed: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?) = composer.compose {
        IconButton(onClick = onClick, modifier = modifier ?: Modifier) { Icon(Icons.Filled.MoreVert, contentDescription = "More") }
    }
}
