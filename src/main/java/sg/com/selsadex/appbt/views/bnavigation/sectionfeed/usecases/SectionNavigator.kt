/*
 * Sends a tapped section item to the screen that its type calls for. navigateToSection is the
 * entry point. Special sections whose feed mentions visual-stories launch visual stories directly,
 * while full-path and section items go through navigateToMatchingSection, which searches the
 * mobile section list. Epaper, menu and word quiz items each get their own destination, the epaper
 * one chosen by a boolean flag injected through Koin by name, and any other type does nothing.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases

import android.os.Bundle
import androidx.navigation.NavController
import flagpole.getLowerCaseName
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.views.bnavigation.visualstories.VisualStoriesLauncher
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.SectionType
import sg.com.selsadex.platformdata.models.network.SpecialSection

internal class SectionNavigator: KoinComponent, SectionFeedListener {
    /**
     * Koin resolves this lazily under the lowercased flag name, so the named definition must be
     * registered before the first epaper tap reads it.
     */
    val isEpaperV2Enabled: Boolean
            by inject(named(AppBooleanFlag.ENABLE_EPAPER_V2_0.getLowerCaseName()))

    /**
     * Invokes the callback when the list holds a section matching [sectionItem],
     * otherwise opens the section feed for it.
     */
    fun navigateToMatchingSection(
        typeLowerCase: SectionType,
        sectionItem: SectionItem,
        navController: NavController,
        mobileSectionList: List<SectionItem>,
        onNoMatchSectionFound: (SectionItem) -> Unit
    ) {
        // The first list item, in list order, that passes the rule wins. The tapped type comes in
        // as an enum, while each list item's type is lowercased before it is compared.
        val matchingSectionItem = mobileSectionList.find {
            when (typeLowerCase) {
                SectionType.FULL_PATH -> {
                    when (it.type.lowercase(Locale.ROOT)) {
                        // The tapped full-path feed must contain the list section's feed, ignoring
                        // case. Example: a tapped feed of 'news/singapore/politics' matches a list
                        // section whose feed is 'Singapore'.
                        SectionType.SECTION.type -> sectionItem.feed.contains(it.feed, true)
                        // For two full-path entries the direction flips: the list item's feed must
                        // end with the tapped feed, so 'world/asia' matches a tapped feed of
                        // 'asia'.
                        SectionType.FULL_PATH.type -> it.feed.endsWith(sectionItem.feed, true)
                        else -> false
                    }
                }

                SectionType.SECTION -> {
                    when (it.type.lowercase(Locale.ROOT)) {
                        // Sections are compared by code suffix, so a tapped code of 'sg-news'
                        // matches a list section whose code is 'news'.
                        SectionType.SECTION.type -> sectionItem.code.endsWith(it.code, true)
                        // Here the list item's feed must contain the tapped section's feed, the
                        // reverse of the full-path section rule.
                        SectionType.FULL_PATH.type -> it.feed.contains(sectionItem.feed, true)
                        else -> false
                    }
                }
                else -> {false}
            }
        }
        // On a match, the tapped item, not the found one, is handed to the callback, and the
        // method stops. The item opens as a section feed only when no list entry matches.
        if (matchingSectionItem != null){
            onNoMatchSectionFound(sectionItem)
            return
        }
        navigateToSpecialSection(sectionItem, navController)
    }

    override fun navigateToSpecialSection(sectionItem: SectionItem, navController: NavController) {
        // The suffix test ignores case, so any type ending with the special-section string
        // qualifies, not only an exact match.
        if (sectionItem.type.endsWith(
                SectionType.SPECIAL_SECTION.type,
                true
            ) && sectionItem.feed.contains("visual-stories", true)
        ) {
            VisualStoriesLauncher.startVisualStoriesWithDefaults(navController.context)
        } else {
            val args = Bundle().apply {
                // The item is stored under KEY_SECTIONFEED, not under the section key that
                // SectionFeedNavigator uses for the same action.
                putParcelable("KEY_SECTIONFEED", sectionItem)
            }
            navController.navigate(R.id.actionSectionFeed, args)
        }
    }

    override fun navigateToWordQuiz(sectionItem: SectionItem, navController: NavController) {
        // The word quiz expects a SpecialSection that carries the item's feed.
        val specialSection = SpecialSection(
            code = sectionItem.code,
            name = sectionItem.name,
            feed = sectionItem.feed
        )
        val args = Bundle().apply {
            putParcelable("views.sectionfeed.key_special_section", specialSection)
        }
        navController.navigate(R.id.actionWordQuiz, args)
    }

    /**
     * Opens the screen that fits the type of [sectionItem].
     */
    override fun navigateToSection(
        sectionItem: SectionItem,
        navController: NavController,
        mobileSectionList: List<SectionItem>,
        onNoMatchSectionFound: (SectionItem) -> Unit

    ) {
        // This check runs before the type switch, so a type that only ends with the
        // special-section string still opens visual stories, which the exact match below would not
        // route.
        if (sectionItem.type.endsWith(
                SectionType.SPECIAL_SECTION.type,
                true
            ) && sectionItem.feed.contains("visual-stories", true)
        ) {
            VisualStoriesLauncher.startVisualStoriesWithDefaults(navController.context)
        } else {
            // Lowercasing with Locale.ROOT keeps the match independent of the device language. An
            // empty or unknown type falls to the empty branch, and nothing happens.
            when (sectionItem.type.lowercase(Locale.ROOT)) {
                SectionType.SPECIAL_SECTION.type -> navigateToSpecialSection(sectionItem, navController)
                SectionType.FULL_PATH.type -> navigateToMatchingSection(
                    SectionType.FULL_PATH,
                    sectionItem,
                    navController,
                    mobileSectionList,
                    onNoMatchSectionFound
                )

                SectionType.SECTION.type -> navigateToMatchingSection(
                    SectionType.SECTION,
                    sectionItem,
                    navController,
                    mobileSectionList,
                    onNoMatchSectionFound
                )

                SectionType.EPAPER.type -> {
                    // Based on EPAPER V2 feature flag
                    if (isEpaperV2Enabled) {
                        navController.navigate(R.id.actionEpaper)
                    } else {
                        navController.navigate(R.id.actionEpaperV1)
                    }
                }
                // Menu items skip navigation and go straight to the caller's callback.
                SectionType.MENU.type -> onNoMatchSectionFound(sectionItem)
                SectionType.WORD_QUIZ.type -> navigateToWordQuiz(sectionItem, navController)
                else -> {}
            }
        }
    }
}
