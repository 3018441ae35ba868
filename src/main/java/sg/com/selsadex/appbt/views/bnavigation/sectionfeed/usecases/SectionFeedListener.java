package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases;

import androidx.navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sg.com.selsadex.composescreen.model.SectionItem;

/**
 * Opens the screen of a section that the reader picked on a feed screen.
 */
public interface SectionFeedListener {
    void navigateToSection(SectionItem sectionItem, NavController navController, List<SectionItem> mobileSectionList, Function1<? super SectionItem, Unit> onNoMatchSectionFound);

    void navigateToSpecialSection(SectionItem sectionItem, NavController navController);

    void navigateToWordQuiz(SectionItem sectionItem, NavController navController);
}
