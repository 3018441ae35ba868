/*
 * Sets the activity's Compose content to a ProductsListComposeLambda built with this activity and
 * 4, invoked with the current composer and 0.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.aboutapp

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductsListComposeLambda

class AboutAppActivity : BaseActivity() {
    /**
     * Koin's viewModel delegate is lazy, so the view model is created on first access.
     */
    val viewModel: AboutAppViewModel by viewModel()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val content = ProductsListComposeLambda(this, 4)
        setContent { content(currentComposer, 0) }
    }
}
