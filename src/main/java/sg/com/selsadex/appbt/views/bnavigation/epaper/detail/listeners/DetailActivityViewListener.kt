/*
 * Holds a detail activity and its view model, plus a WelredorTracker that Koin resolves lazily the
 * first time pageTracker is read.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners

import app.analytics.welredor.WelredorTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivity
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel

class DetailActivityViewListener(val activity: DetailActivity, val viewModel: EPaperDetailViewModel) :
    KoinComponent {

    val pageTracker by inject<WelredorTracker>()

}
