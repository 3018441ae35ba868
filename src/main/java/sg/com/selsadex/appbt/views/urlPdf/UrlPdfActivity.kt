/*
 * Shows a PDF fetched from the URL in the launching intent. The URL reaches UrlPdfViewModel
 * through Koin parameters, and each state it posts goes to the injected binding holder to render.
 */
package sg.com.selsadex.appbt.views.urlPdf

import android.os.Bundle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.databinding.UrlPdfBinding

class UrlPdfActivity : BaseActivity() {
    private val bindingHolder by inject<UrlPdfBindingHolder>()

    /**
     * Built lazily, on first access in onCreate, from intent.dataString.
     */
    private val viewModel by viewModel<UrlPdfViewModel> {
        parametersOf(intent.dataString)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingHolder.binding = UrlPdfBinding.inflate(layoutInflater)
        setContentView(bindingHolder.binding?.root)

        // The binding was set just above, so it is non-null here.
        bindingHolder.binding!!.slotThree.primaryView.setOnClickListener { finish() }

        viewModel.state.observe(this, bindingHolder::render)
    }

    override fun onDestroy() {
        // Cleared so the injected holder keeps no views of a destroyed activity.
        bindingHolder.binding = null
        super.onDestroy()
    }
}
