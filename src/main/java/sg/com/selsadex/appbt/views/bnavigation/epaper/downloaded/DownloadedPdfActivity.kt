/*
 * Lists the downloaded e-paper editions from DownloadedPdfViewModel's uiState, with a text line
 * for an empty list or an error. onCreate sets the layout, wires the back button and the adapter,
 * then observes the state. A list state fills the adapter, an empty state clears it and shows the
 * empty text, and an error shows the error text while leaving the rows as they were.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import flagpole.getLowerCaseName
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.viewmodel.DownloadedPdfViewModel
import viewmodels.DownloadedViewModelHolder

/**
 * The downloaded e-paper editions (from the account's e-paper settings): the list, or a message
 * when there are none; a row's button deletes its edition.
 */
class DownloadedPdfActivity : AppCompatActivity() {
    /** Whether the editions are the e-paper v2 (PaperBoy) ones. */
    @JvmField val epaperV2Enabled: Lazy<Boolean> = inject(named(AppBooleanFlag.ENABLE_EPAPER_V2_0.getLowerCaseName()))

    /**
     * The view model's parameters come from a DownloadedPdfInvoker built with this activity and
     * kind 1, cast to the parameters lambda Koin takes.
     */
    val viewModel: DownloadedPdfViewModel by viewModel(parameters = DownloadedPdfInvoker(this, 1) as () -> org.koin.core.parameter.ParametersHolder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_pdf)
        requireViewById<View>(R.id.back_button).setOnClickListener { DownloadedPdfInvoker(this, 0).invoke() }
        val adapter = DownloadedPdfAdapter(DownloadedViewModelHolder(viewModel))
        requireViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@DownloadedPdfActivity)
            this.adapter = adapter
        }
        val message = requireViewById<TextView>(R.id.title_text)
        // Hiding the message before the when means a later list state removes an earlier empty or
        // error text.
        viewModel.uiState.observe(this) { state ->
            message.visibility = View.GONE
            when (state) {
                is DownloadedPdfListState -> adapter.submit(state.items)
                is DownloadedPdfEmpty -> {
                    adapter.submit(emptyList())
                    message.visibility = View.VISIBLE
                    message.setText(R.string.epaper_empty_message)
                }
                is DownloadedPdfErrorState -> {
                    message.visibility = View.VISIBLE
                    message.setText(R.string.epaper_error_message)
                }
            }
        }
    }
}
