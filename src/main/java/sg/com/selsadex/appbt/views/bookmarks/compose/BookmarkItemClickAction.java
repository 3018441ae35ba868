/*
 * Handles taps on one card of a bookmark feed list, identified by a controller and a position,
 * with the behaviour picked by kind. Kind 0 passes the bookmark state and position to
 * BookmarkActions.onBookmarkClick, and kind 1 calls selectItem. Any other kind opens the card. A
 * section footer with a web view URL goes to SeamlessLoginLauncher. Otherwise the click is
 * recorded in analytics, and the feed item's type ordinal chooses between a deep link, a category
 * screen, a URL, a tracked live summary link and an article. Every path returns
 * UnitObject.INSTANCE.
 */
package sg.com.selsadex.appbt.views.bookmarks.compose;

import app.ui.helpers.UiHelpers;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.analytics2.AnalyticsUtils;
import kotlin.Lazy;
import app.coroutine.UnitObject;
import app.util.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.collections.s_2;
import kotlin.text.StringsKt;

import navigation.ArticleNavigator;

import sg.com.selsadex.appbt.domains.AnalyticsDataFactory;
import sg.com.selsadex.appbt.utils.ExternalUrlOpener;
import sg.com.selsadex.appbt.utils.UtilsMarker;
import sg.com.selsadex.appbt.utils.WebViewUtil;
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl;
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks;
import sg.com.selsadex.appbt.views.bnavigation.SectionFeedListing;
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.SeamlessLoginLauncher;
import sg.com.selsadex.appbt.views.category.CategoryActivity;
import sg.com.selsadex.appbt.views.details.seamlesslogin.SeamlessLoginWebViewActivity;
import sg.com.selsadex.bigbrother.core.data.From;
import sg.com.selsadex.loginmodule.LoginManager;
import sg.com.selsadex.platformdata.models.feed.FeedData;
import sg.com.selsadex.platformdata.models.feed.StyleData;
import sg.com.selsadex.platformdata.models.network.AlertData;
import sg.com.selsadex.platformdata.models.network.ArticleData;
import sg.com.selsadex.platformdata.models.network.CardItem;
import sg.com.selsadex.platformdata.models.network.ItemGroupInfo;
import sg.com.selsadex.platformdata.models.network.Keyword;
import sg.com.selsadex.platformdata.models.network.LiveSummaryData;
import sg.com.selsadex.platformdata.models.network.Section;
import sg.com.selsadex.platformdata.models.network.SectionFooterData;
import sg.com.selsadex.platformdata.models.network.SocialData;
import sg.com.selsadex.platformdata.models.network.TagData;
import sg.com.selsadex.platformdata.models.network.TagFooterData;
import sg.com.selsadex.platformdata.models.network.TagTitleData;
import sg.com.selsadex.ui.bookmark.BookmarksViewModel;
import sg.com.selsadex.ui.bookmark.BookmarkActions;

@SuppressWarnings("all")
public final class BookmarkItemClickAction implements Function0 {

    /**
     * Selects the action: 0 bookmarks, 1 selects, and anything else opens the card.
     */
    public final int kind;
    public final SectionFeedListing controller;
    /**
     * Index into the list, used to look up the card and the feed data, and as the fallback article
     * index.
     */
    public final int position;

    public BookmarkItemClickAction(SectionFeedListing controller, int position, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        UnitObject unit = UnitObject.INSTANCE;
        int position = this.position;
        SectionFeedListing controller = this.controller;
        switch (this.kind) {
            case 0:
                // Only the bookmark state and position go to BookmarkActions; this kind does no
                // card lookup.
                BookmarkActions.onBookmarkClick(controller.bookmarkState, position);
                return unit;
            case 1:
                controller.selectItem(position);
                return unit;
            default:
                {
                    BookmarksViewModel viewModel = controller.feedDataProvider2;
                    // Read from feedDataProvider2. With no card at this position, both articleData
                    // and sectionFooterData stay null and the seamless login path is skipped.
                    CardItem item = AppUtils.cardItemAt(viewModel, position);
                    String containerName = null;
                    ArticleData articleData;
                    if (item != null) {
                        articleData = item.getArticleData();
                    } else {
                        articleData = null;
                    }
                    CardItem footerItem = AppUtils.cardItemAt(viewModel, position);
                    SectionFooterData sectionFooterData;
                    if (footerItem != null) {
                        sectionFooterData = footerItem.getSectionFooterData();
                    } else {
                        sectionFooterData = null;
                    }
                    Context context = controller.baseFragment.getContext();
                    Object loginLazy = controller.loginManager;
                    // Once a footer exists, its link and web view URL must be non-null, since both
                    // are read directly. An empty URL or a missing context falls through to the
                    // normal dispatch.
                    if (sectionFooterData != null && sectionFooterData.getLink().getWebViewUrl().length() > 0 && context != null) {
                        int defaultFlags = SeamlessLoginWebViewActivity.DEFAULT_FLAGS;
                        String webViewUrl = sectionFooterData.getLink().getWebViewUrl();
                        String accessToken = ((LoginManager) ((Lazy) loginLazy).getValue()).getAccessToken();
                        // The container name sent with the login launch is the article's section
                        // name, or null when the card has no article or no section.
                        if (articleData != null) {
                            Section section = articleData.getSection();
                            if (section != null) {
                                containerName = section.getName();
                            }
                        }
                        SeamlessLoginLauncher.launch(context, webViewUrl, accessToken, containerName, false, null,
                                null, 112);
                    } else {
                        Object domainLazy = controller.analyticsFactory;
                        ((AnalyticsDataFactory) ((Lazy) domainLazy).getValue()).onFeedClick(controller.feedInfo);
                        BookmarksViewModel listViewModel = controller.bookmarksViewModel;
                        // When findData returns null, the index falls back to position and the
                        // whole type dispatch below is skipped.
                        FeedData data = listViewModel.feedList.findData(position);
                        StyleData styleData;
                        String title;
                        Integer titleInt;
                        // Example: at position 5, a card whose style title is "2" gives index 2,
                        // while a title of "Top" or no title gives 5. Only the article details
                        // call uses this value.
                        int resolvedIndex;
                        // A numeric card title overrides the list position
                        if (data != null && (styleData = data.getStyleData()) != null && (title = styleData.getTitle()) != null && (titleInt = StringsKt.toIntOrNull(title)) != null) {
                            resolvedIndex = titleInt;
                        } else {
                            resolvedIndex = position;
                        }
                        if (data != null) {
                            // This lookup reads bookmarksViewModel, a separate field from the
                            // feedDataProvider2 used above. On this path containerName starts null
                            // and is set only from the card's group info.
                            CardItem card = AppUtils.cardItemAt(listViewModel, position);
                            if (card != null) {
                                ItemGroupInfo itemGroupInfo = card.getItemGroupInfo();
                                if (itemGroupInfo != null) {
                                    containerName = itemGroupInfo.getContainerName();
                                }
                            }
                            // Routing depends on the declaration order of the type's enum, so
                            // inserting or reordering constants changes which branch an ordinal
                            // reaches. Ordinal 8 opens an alert deep link and 16 a section
                            // category screen. 60 and 61 open a tag category, 75 and 76 a social
                            // URL, and 99 and 100 a live summary link. 36 does nothing, and every
                            // other ordinal is treated as an article.
                            int ordinal = data.getType().ordinal();
                            Fragment host = controller.fragment;
                            if (ordinal != 8) {
                                if (ordinal != 16) {
                                    if (ordinal != 36) {
                                        if (ordinal != 60) {
                                            if (ordinal != 61) {
                                                Object navigationLazy = controller.navigation;
                                                if (ordinal != 75 && ordinal != 76) {
                                                    Object webViewUtilLazy = controller.webViewUtil;
                                                    if (ordinal != 99 && ordinal != 100) {
                                                        // Article path: the tap does something only when the
                                                        // card has ArticleData and the fragment has a
                                                        // context.
                                                        if (card != null) {
                                                            ArticleData cardArticleData = card.getArticleData();
                                                            if (cardArticleData != null) {
                                                                Context targetContext = host.getContext();
                                                                if (targetContext != null) {
                                                                    // A non-empty external URL goes to ExternalUrlOpener
                                                                    // together with the section name, or an empty string
                                                                    // when the article has no section.
                                                                    if (cardArticleData.getExternalUrl().length() > 0) {
                                                                        ExternalUrlOpener.openExternalUrl(targetContext, (LoginManager) ((Lazy) loginLazy).getValue(), cardArticleData.getExternalUrl(), (WebViewUtil) ((Lazy) webViewUtilLazy).getValue(), cardArticleData.getSection() != null ? cardArticleData.getSection().getName() : "", null, cardArticleData, 32);
                                                                    } else {
                                                                        // Otherwise the details screen gets the article id,
                                                                        // all articles of the list, the LISTING source, the
                                                                        // container name and resolvedIndex.
                                                                        Integer index = resolvedIndex;
                                                                        ArticleNavigator.openArticleDetailsWithList((NavigationCallbacks) ((Lazy) navigationLazy).getValue(), targetContext, cardArticleData.getId(), listViewModel.feedList.getArticles(), From.LISTING.getValue(), containerName, index, null, 192);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        Context targetContext = host.getContext();
                                                        if (targetContext != null && card != null) {
                                                            LiveSummaryData liveSummaryData = card.getLiveSummaryData();
                                                            if (liveSummaryData != null) {
                                                                String externalUrl = liveSummaryData.getExternalUrl();
                                                                if (externalUrl != null) {
                                                                    // Key example: a container named "News" gives the s0
                                                                    // result followed by "::News". A null containerName
                                                                    // gives a key ending in "::null", by Java string
                                                                    // concatenation.
                                                                    String trackingKey = s_2.s0(((AnalyticsDataFactory) ((Lazy) domainLazy).getValue()).getPageHierarchy()) + "::" + containerName;
                                                                    // The click is tracked before the URL opens, so it
                                                                    // is counted even if opening then throws.
                                                                    controller.liveSummaryTracker.trackClick(position, externalUrl, trackingKey, containerName);
                                                                    ExternalUrlOpener.openExternalUrl(targetContext, (LoginManager) ((Lazy) loginLazy).getValue(), externalUrl, (WebViewUtil) ((Lazy) webViewUtilLazy).getValue(), "", null, null, 96);
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // Social cards need SocialData with a non-null URL
                                                    // as well as a fragment context.
                                                    Context targetContext = host.getContext();
                                                    if (targetContext != null && card != null) {
                                                        SocialData socialData = card.getSocialData();
                                                        if (socialData != null) {
                                                            String url = socialData.getUrl();
                                                            // The navigation binding must be an
                                                            // ActivityLauncherImpl, because it is cast to that
                                                            // class before openUrl.
                                                            if (url != null) {
                                                                ((ActivityLauncherImpl) (NavigationCallbacks) ((Lazy) navigationLazy).getValue()).openUrl(targetContext, url);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (card != null) {
                                                TagTitleData tagTitleData = card.getTagTitleData();
                                                if (tagTitleData != null) {
                                                    TagData tag = tagTitleData.getTag();
                                                    if (tag != null) {
                                                        Context targetContext = host.getContext();
                                                        if (targetContext != null) {
                                                            int defaultIndex = CategoryActivity.DEFAULT_INDEX;
                                                            // Both tag branches open the same kind of category
                                                            // from the tag's id, name and feed; they differ only
                                                            // in whether the TagData comes from the title data
                                                            // or the footer data.
                                                            AnalyticsUtils.openCategory(targetContext, new Keyword(tag.getId(), tag.getName(), false, tag.getFeed(), 4, null));
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (card != null) {
                                            TagFooterData tagFooterData = card.getTagFooterData();
                                            if (tagFooterData != null) {
                                                TagData tag = tagFooterData.getTag();
                                                if (tag != null) {
                                                    Context targetContext = host.getContext();
                                                    if (targetContext != null) {
                                                        int defaultIndex = CategoryActivity.DEFAULT_INDEX;
                                                        AnalyticsUtils.openCategory(targetContext, new Keyword(tag.getId(), tag.getName(), false, tag.getFeed(), 4, null));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (card != null) {
                                    // Section footers open CategoryActivity directly through an
                                    // Intent rather than through openCategory.
                                    SectionFooterData footer = card.getSectionFooterData();
                                    if (footer != null) {
                                        Context targetContext = host.getContext();
                                        if (targetContext != null) {
                                            int defaultIndex = CategoryActivity.DEFAULT_INDEX;
                                            String title1 = footer.getTitle();
                                            String id = footer.getLink().getId();
                                            String pageName = footer.getPageName();
                                            String tagging = footer.getLink().getTagging();
                                            // The Section carries the footer title, link id, page
                                            // name and link tagging; every other position is null
                                            // or a constant.
                                            Section section = new Section(null, 0, id, pageName, title1, null, null, null, null, null, null, null, null, null, null, tagging, null, 98275, null);
                                            Intent intent = new Intent();
                                            intent.setClass(targetContext, CategoryActivity.class);
                                            intent.putExtra("KEY_SECTION_KEYWORD", section);
                                            intent.addFlags(268435456);
                                            targetContext.startActivity(intent);
                                        }
                                    }
                                }
                            } else if (card != null) {
                                AlertData alertData = card.getAlertData();
                                if (alertData != null) {
                                    Context targetContext = host.getContext();
                                    if (targetContext != null) {
                                        // Alert cards need AlertData and a context; the URL goes
                                        // through openDeepLink with the deepLinkUtils instance
                                        // rather than through ExternalUrlOpener.
                                        UiHelpers.openDeepLink((UtilsMarker) ((Lazy) controller.deepLinkUtils).getValue(), targetContext, alertData.getUrl(), From.LISTING.getValue(), 8);
                                    }
                                }
                            }
                        }
                    }
                    // Reached on every path of this kind, including those that opened nothing.
                    return unit;
                }
        }
    }
}
