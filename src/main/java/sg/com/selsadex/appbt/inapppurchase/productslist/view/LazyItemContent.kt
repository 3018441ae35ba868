package sg.com.selsadex.appbt.inapppurchase.productslist.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.helpers.UiHelpers

/**
     * Content of a single lazy list item.
     */
    val LazyItemContent: @Composable LazyItemScope.() -> Unit = {
        UiHelpers.ItemContent(null)
    }
