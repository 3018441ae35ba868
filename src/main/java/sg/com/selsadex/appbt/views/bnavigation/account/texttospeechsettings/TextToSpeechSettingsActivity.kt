/*
 * Builds the text-to-speech settings screen. It inflates a coordinator layout, checks that four
 * required child views exist, and stores a binding for the layout, list and toolbar on the
 * injected state object. The list gets a SettingsAdapter whose listener is a
 * TextToSpeechRateListener tied to the view model. The view model's settings list is then observed
 * through an ObserverDispatcher built on that same state object. The listener step dereferences
 * the binding with !!, so it has to run after the view step has set it.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CoordinatorRecyclerBinding
import extensions.setupToolbar
import app.dispatch.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import sg.com.selsadex.appbt.base.BaseActivity
import settings.SettingsAdapter
import sg.com.selsadex.appbt.views.customs.SphAppBarLayout
import viewutils.ViewFinder

class TextToSpeechSettingsActivity : BaseActivity() {

    /**
     * Holds the binding that the view step creates and the listener step reads, and is passed to
     * the dispatcher that receives settings updates.
     */
    private val presenterLazy = inject<TextToSpeechSettingsState>()
    private val viewModelLazy = viewModel<TextToSpeechSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View
        with(presenterLazy.value) {
            // Inflate the layout and make sure every required child view is present
            val view = layoutInflater.inflate(2131623978, null, false)
            // missingId is updated just before each lookup, so the error message names the first
            // required child that was not found.
            var missingId = 2131427473
            if ((ViewFinder.findChildViewById(2131427473, view) as SphAppBarLayout?) != null) {
                missingId = 2131428738
                val recyclerView = ViewFinder.findChildViewById(2131428738, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131429028
                    val toolbar = ViewFinder.findChildViewById(2131429028, view) as Toolbar?
                    if (toolbar != null) {
                        missingId = 2131429032
                        if ((ViewFinder.findChildViewById(2131429032, view) as AppCompatTextView?) != null) {
                            ttsSettings = CoordinatorRecyclerBinding(view as CoordinatorLayout, recyclerView, toolbar, 1)

                            toolbar.setupToolbar { finish() }

                            ttsSettings!!.recyclerView.layoutManager =
                                LinearLayoutManager(ttsSettings!!.recyclerView.context)
                            ttsSettings!!.recyclerView.adapter = SettingsAdapter()

                            // This is reached only when all four lookups succeed, and return@with
                            // then skips the throw below.
                            setContentView(ttsSettings!!.root)
                            return@with
                        }
                    }
                }
            }
            // Thrown when any lookup returns null, and getResourceName turns missingId into a
            // readable resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Listener
        with(presenterLazy.value) {
            (ttsSettings!!.recyclerView.adapter as SettingsAdapter).listener =
                TextToSpeechRateListener(this@TextToSpeechSettingsActivity, viewModelLazy.value)
        }

        // View Model
        with(viewModelLazy.value) {
            // The observer is bound to this activity's lifecycle. Because the view model sets the
            // list in its init block, the dispatcher gets that list as soon as the activity starts
            // and stops receiving updates once it is destroyed.
            settingsLiveData.observe(this@TextToSpeechSettingsActivity,
                ObserverDispatcher(presenterLazy.value))
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
