/*
 * Bottom sheet that lists the sleep-timer options. It inflates its layout into a TimerController
 * from Koin, attaches that controller's adapter to the list, then wires the controller's listener
 * to the view model and, when there is one, to the parent fragment's callbacks. The view model's
 * timer state flows back to the controller for the life of the view.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ObserverDispatcher
import app.timer.TimerObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimerDialog : BottomSheetDialogFragment() {
    /**
     * The controller is resolved once from the fragment's Koin scope and is reused if the view is
     * recreated.
     */
    val helperLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<TimerController>()
    }
    val viewModelLazy = viewModel<SleepTimerViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val helper by helperLazy
        with(helper) {
            rootView = inflater.inflate(detail.R.layout.layout_sleeptimer, null)
            rootView?.findViewById<RecyclerView>(detail.R.id.sleep_recyclerview)?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@with.adapter
            }
        }
        viewModelLazy.value.run {
            helper.listener.selectionObserver = TimerObserver(requireContext(), this)
            (parentFragment as? TimerCallbacks)?.let { callbacks: TimerCallbacks ->
                helper.listener.callbacks = callbacks
            }
            timerState.observe(viewLifecycleOwner, ObserverDispatcher(helper))
        }

        return helper.rootView
    }
}
