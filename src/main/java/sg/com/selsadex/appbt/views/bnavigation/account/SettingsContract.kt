package sg.com.selsadex.appbt.views.bnavigation.account

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.click.ClickDispatcher
import app.ui.binding2.CoordinatorRecyclerToolbarBinding
import app.ui.model.SettingItem
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.domains.push.data.PushErrorResult
import sg.com.selsadex.appbt.utils.MultiTapDetector
import sg.com.selsadex.appbt.utils.dialog.DialogFactory
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase
import settings.SettingsAdapter

/** The settings screen's view, as BaseAccountFragment drives it. */
interface SettingsContract {
    /** The podcast player's state changed (the screen has no player view of its own). */
    fun bindPodcastViewState(state: Any)
}

/**
 * The settings list of fragment_account ([scope], set while the view exists): it shows the rows
 * and push-call failures that the AccountViewModel posts (ObserverDispatcher hands them to
 * [onChanged]), and the dialogs AccountStateObserver asks for. The account tab's Compose screen
 * (AccountFragment, as SettingStateHolder) has no list binding: its dialogs open over [activity].
 */
class DefaultSettingsViewImpl(private val activity: FragmentActivity? = null) : SettingsContract, Observer<Any>, KoinComponent {
    var scope: CoordinatorRecyclerToolbarBinding? = null
    val binding: CoordinatorRecyclerToolbarBinding? get() = scope
    val contextRef: WeakReference<Context?> get() = WeakReference(scope?.layout?.context ?: activity)

    /** Where the dialogs open: the settings list's context, else the activity's. */
    val context: Context get() = contextRef.get()!!

    val primaryDependency: DisplayingDialogUseCase by lazy(DefaultSettingsViewImplInjectDefault1(this))
    val displayingDialogUseCase: DisplayingDialogUseCase get() = primaryDependency
    val dialogFactory: DialogFactory by inject()

    /** The toolbar's navigation button: a back press of the fragment its target holds. */
    val navigationClickListener = ClickDispatcher(7)

    /** Five taps reset the splash refresh time. */
    val clickTracker = MultiTapDetector(ClearSplashCacheAction(this, 1), 5)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when (value) {
            is List<*> -> (scope?.recyclerView?.adapter as SettingsAdapter?)?.replaceItems(value as List<SettingItem>)
            is PushErrorResult -> scope?.layout?.context?.let {
                displayingDialogUseCase.showErrorDialog(it, "pushError", value.exception.message ?: "", null)
            }
        }
    }

    override fun bindPodcastViewState(state: Any) {}
}

typealias BaseSettingsView = DefaultSettingsViewImpl
typealias SettingsViewBase = DefaultSettingsViewImpl
typealias AccountSettingsHelper = DefaultSettingsViewImpl
typealias SettingStateHolder = DefaultSettingsViewImpl
