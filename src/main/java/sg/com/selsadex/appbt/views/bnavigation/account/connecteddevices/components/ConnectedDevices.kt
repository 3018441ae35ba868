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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.callback.EventNotifier
import app.compose.compose
import app.util3.AppUtils
import calendar.CalendarTextStyles
import coil.compose.AsyncImage
import defaults.rememberCarouselData
import defaults.rememberOnboardingData
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingCarouselBottomSheet
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingCarouselBottomSheetColors
import epaper.data.EPaperTabItem
import epaper.data2.DateKeyedMap
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.get
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperClickHandler
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperStateHandler
import sg.com.selsadex.platform.android.commonutil.screen.isTablet
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoy
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.ui.EPaperCoverAnimatedContent
import sg.com.selsadex.platform.android.epaper.ui.EPaperCoverScreenColors
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingScreen
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingScreenColors
import sg.com.selsadex.platform.android.epaper.ui.EPaperTileViewScreen
import sg.com.selsadex.platform.android.epaper.ui.EPaperTileViewScreenColors
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperCalendarColors
import sg.com.selsadex.composescreen.screen.epaper.EpaperContent
import sg.com.selsadex.composescreen.screen.epaper.EpaperMultiPubsScreen
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperTabs
import sg.com.selsadex.platformdata.enums.UserType
import style.DateFormats
import style.TextStyles
import styles.EPaperTextStyles

/** The e-paper tab's publications, in tab order, with the string ids of their titles and their tab icons. */
private val publicationTabs = listOf(
    Triple(Publication.TAMIL_MURASU, R.string.edition_tamil_murasu, R.drawable.ic_epaper_tab_tamil_murasu),
    Triple(Publication.TABLA, R.string.edition_tabla, R.drawable.ic_epaper_tab_tabla),
)

/**
 * The e-paper v2 tab (EpaperFragment): the e-paper screen (EpaperMultiPubsScreen, which draws the e-paper
 * home screen EPaperHomeScreen) of the selected publication. On a first visit it is the onboarding screen, until the reader skips it or asks to
 * learn more (which opens the onboarding carousel, a bottom sheet); the choice is kept (EpaperStateHandler 4). Then
 * a tab per publication (EPaperTabs) over the cover of its selected (at first the latest) edition,
 * from the archive that the fragment's ExtendedEpaperViewModel fetches, or, after "Archives"
 * (EpaperClickHandler's tile view branch), the tile view of all its editions (EPaperTileViewScreen),
 * each tile following its edition's download. The edition's date above the cover opens and closes the
 * calendar of the archive (EpaperClickHandler's calendar branch; EPaperCoverAnimatedContent, as the
 * cover screen's EPaperCoverContent shows it): a picked day selects that edition. A cover or tile tap
 * asks the view model for that edition's reader link, which MultiPubsPaperBoy downloads and opens in the
 * replica reader (a downloaded one opens at once); an error shows its message, and a
 * refused archive or edition asks a signed-out reader to log in and a signed-in one to subscribe
 * (the cover error handler).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectedDevices(fragment: EpaperFragment, composeView: ComposeView) {
    val viewModel = fragment.viewModel
    val uiState by viewModel.uiStateFlow.collectAsState()
    val userStatus by viewModel.userStatus.collectAsState()
    var selected by rememberSaveable { mutableStateOf(0) }
    val publication = publicationTabs[selected].first
    val tablet = isTablet()
    LaunchedEffect(publication) { viewModel.fetchArchivesWithApiKey(publication) }
    val locale = Locale.getDefault()
    val onboardingData = rememberOnboardingData(locale)
    val onboarding: @Composable () -> Unit = {
        EPaperOnboardingScreen(
            Modifier, locale, onboardingData, EPaperTextStyles(), EPaperOnboardingScreenColors(),
            { EpaperStateHandler(viewModel, 4)(false); EpaperStateHandler(viewModel, 2)(true) },
            { EpaperStateHandler(viewModel, 4)(false) },
            EpaperStateHandler(viewModel, 1),
            currentComposer, 0, 0,
        )
    }
    val cover: @Composable () -> Unit = {
        val error = uiState.errorState
        Column {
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
        val date = uiState.selectedDateMap?.get(publication)
        if (date != null) {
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
    }
    // The tile view: the editions with a cover, each with its issue index (the key of its download state).
    val tileView: (DateKeyedMap<String>, Composer, Int) -> Unit = { _, composer, _ -> composer.compose {
        val covers = DateKeyedMap(uiState.ePaperCoverDatesMap[publication].orEmpty().mapNotNull { (day, url) -> url?.let { day to it } }.toMap())
        val dates = uiState.availableDatesMap[publication].orEmpty()
        val indexes = DateKeyedMap(dates.mapNotNull { day -> viewModel.getIssueIndex(day, publication)?.let { day to it } }.toMap())
        EPaperTileViewScreen(
            publication, Modifier, true, null, viewModel.screenData.value, locale, EPaperTileViewScreenColors(), TextStyles(),
            DateFormats(SimpleDateFormat(FormatPattern.CueEPaperMainCoverDayOfWeek.pattern, locale), SimpleDateFormat(FormatPattern.CueEPaperMainCoverDate.pattern, locale)),
            covers, indexes, false,
            { day -> viewModel.ePaperCoverClicked(composeView.context, day, publication, tablet, false) },
            { day -> viewModel.openDownloadedIssue(composeView.context, AppUtils.formatDate(day, TimeZone.getDefault()), publication, false) },
            { _, _ -> }, { }, { _, _ -> },
            currentComposer, 0, 0, 65536,
        )
    } }
    Column(modifier = Modifier.fillMaxSize()) {
        if (!uiState.showOnboardingScreen) {
            EPaperTabs(
                ePaperTabsData = publicationTabs.map { (_, title, icon) -> EPaperTabItem(fragment.getString(title), icon, icon) }.toImmutableList(),
                selectedTabIndex = selected,
                onTabSelected = { selected = it },
            )
            Text(
                text = fragment.getString(R.string.app_archives),
                modifier = Modifier.padding(horizontal = 16.dp).clickable(onClick = EpaperClickHandler(viewModel, composeView, 1)),
            )
        }
        val covers = DateKeyedMap(uiState.ePaperCoverDatesMap[publication].orEmpty().mapNotNull { (day, url) -> url?.let { day to it } }.toMap())
        // The selected edition's cover with its download control (EpaperContent); a tap on the control asks for the edition as a cover tap does.
        val paperBoyState by viewModel.screenData.collectAsState()
        val onEdition: (Any?) -> Unit = { uiState.selectedDateMap?.get(publication)?.let { day -> viewModel.ePaperCoverClicked(composeView.context, day, publication, tablet, false) } }
        val indexes = DateKeyedMap(covers.keys.mapNotNull { day -> viewModel.getIssueIndex(day, publication)?.let { day to it } }.toMap())
        val coverContent: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            EpaperContent(publication, true, Modifier, covers, indexes, paperBoyState, locale, onEdition, onEdition, cover as (Composer, Int) -> Unit, onEdition, currentComposer, 0, 0)
        }
        // A refusal's status: the error code, or for the archive's "No access to epaper" 401 signed out and 403 signed in.
        val statusCode = uiState.errorState?.let { error ->
            uiState.errorCode ?: if (error == "No access to epaper") (if (userStatus == UserType.LOGGED_OUT) 401 else 403) else null
        }
        val searchQuery = viewModel.searchQuery.collectAsState().value
        // The download host (MultiPubsPaperBoy) turns the requested edition into a download that opens in the reader.
        MultiPubsPaperBoy(
            publication, { fragment.get<LoginManager>().getAccessToken() }, "tm", paperBoyState, null, EventNotifier, EpaperStateHandler(viewModel, 1),
            {
                @Suppress("UNCHECKED_CAST")
                EpaperMultiPubsScreen(
                    uiState, paperBoyState, publication, searchQuery, Modifier, statusCode,
                    EpaperStateHandler(viewModel, 0), EpaperStateHandler(viewModel, 1), EpaperStateHandler(viewModel, 2),
                    EpaperClickHandler(viewModel, composeView, 0), EpaperClickHandler(viewModel, composeView, 1), {},
                    EpaperClickHandler(viewModel, composeView, 2), EpaperClickHandler(viewModel, composeView, 3), {},
                    onboarding as (Composer, Int) -> Unit, coverContent as (Composer, Int) -> Unit, tileView, currentComposer, 0, 0,
                )
            },
            currentComposer, 0, 0,
        )
    }
    // "Learn more" opens the onboarding carousel; its last page or a dismissal closes it (EpaperStateHandler 3).
    if (uiState.showOnboardingBottomSheet) {
        EPaperOnboardingCarouselBottomSheet(
            Modifier, locale, rememberModalBottomSheetState(skipPartiallyExpanded = true), rememberCarouselData(), EPaperTextStyles(),
            EPaperOnboardingScreenColors(), EPaperOnboardingCarouselBottomSheetColors(),
            { EpaperStateHandler(viewModel, 3)(false) }, { EpaperStateHandler(viewModel, 3)(false) }, EpaperStateHandler(viewModel, 1),
            currentComposer, 0, 0,
        )
    }
}
