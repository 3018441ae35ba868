package sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import calendar.CalendarTextStyles
import coil.compose.AsyncImage
import epaper.data.EPaperTabItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperClickHandler
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperStateHandler
import sg.com.selsadex.platform.android.commonutil.screen.isTablet
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.ui.EPaperCoverAnimatedContent
import sg.com.selsadex.platform.android.epaper.ui.EPaperCoverScreenColors
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCalendarColors
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperTabs
import sg.com.selsadex.platformdata.enums.UserType

/** The e-paper tab's publications, in tab order, with the string ids of their titles and their tab icons. */
private val publicationTabs = listOf(
    Triple(Publication.TAMIL_MURASU, R.string.edition_tamil_murasu, R.drawable.ic_epaper_tab_tamil_murasu),
    Triple(Publication.TABLA, R.string.edition_tabla, R.drawable.ic_epaper_tab_tabla),
)

/**
 * The e-paper v2 tab (EpaperFragment): a tab per publication (EPaperTabs) over the cover of its selected
 * (at first the latest) edition, from the archive that the fragment's ExtendedEpaperViewModel
 * fetches. The edition's date above the cover opens and closes the calendar of the archive
 * (EpaperClickHandler's calendar branch; EPaperCoverAnimatedContent, as the cover screen's
 * EPaperCoverContent shows it): a picked day selects that edition. A cover tap asks the view model for that edition (a downloaded one opens); an error
 * shows its message, and a refused archive or edition asks a signed-out reader to log in and a
 * signed-in one to subscribe (the cover error handler).
 */
@Composable
fun ConnectedDevices(fragment: EpaperFragment, composeView: ComposeView) {
    val viewModel = fragment.viewModel
    val uiState by viewModel.uiStateFlow.collectAsState()
    val userStatus by viewModel.userStatus.collectAsState()
    var selected by rememberSaveable { mutableStateOf(0) }
    val publication = publicationTabs[selected].first
    val tablet = isTablet()
    LaunchedEffect(publication) { viewModel.fetchArchivesWithApiKey(publication) }
    Column(modifier = Modifier.fillMaxSize()) {
        EPaperTabs(
            ePaperTabsData = publicationTabs.map { (_, title, icon) -> EPaperTabItem(fragment.getString(title), icon, icon) }.toImmutableList(),
            selectedTabIndex = selected,
            onTabSelected = { selected = it },
        )
        val error = uiState.errorState
        if (error != null) {
            Text(text = error, modifier = Modifier.padding(16.dp))
            // A refusal (an error code, or the archive's "No access to epaper") is the reader's
            // access: signed out it asks for login, signed in for a subscription.
            if (uiState.errorCode != null || error == "No access to epaper") {
                val branch = if (userStatus == UserType.LOGGED_OUT) 3 else 2
                Button(onClick = EpaperClickHandler(viewModel, composeView, branch), modifier = Modifier.padding(16.dp)) {
                    Text(fragment.getString(if (branch == 3) R.string.login else R.string.iap_subscribe_online))
                }
            }
        }
        val date = uiState.selectedDateMap?.get(publication) ?: return@Column
        Text(
            text = SimpleDateFormat(FormatPattern.CueEPaperMainCoverDate.pattern, Locale.getDefault()).format(date),
            modifier = Modifier.padding(16.dp).clickable(onClick = EpaperClickHandler(viewModel, composeView, 0)),
        )
        AnimatedVisibility(visible = uiState.showCalendar) {
            EPaperCoverAnimatedContent(
                ePaperCoverDates = uiState.availableDatesMap[publication].orEmpty().toImmutableList(),
                calendarSelectedDate = date,
                calendarNumOfRows = 5,
                calendarTextStyles = CalendarTextStyles(TextStyle.Default, TextStyle.Default),
                calendarColors = EPaperCalendarColors(),
                onDateSelected = { picked ->
                    viewModel.uiStateFlow.update { it.copy(selectedDateMap = it.selectedDateMap.orEmpty() + (publication to picked), showCalendar = false) }
                },
                onEvent = EpaperStateHandler(viewModel, 1),
                ePaperCoverScreenColors = EPaperCoverScreenColors(),
            )
        }
        AsyncImage(
            model = uiState.ePaperCoverDatesMap[publication]?.get(date),
            contentDescription = fragment.getString(publicationTabs[selected].second),
            modifier = Modifier.fillMaxWidth().padding(16.dp).clickable {
                viewModel.ePaperCoverClicked(composeView.context, date, publication, tablet, false)
            },
        )
    }
}
