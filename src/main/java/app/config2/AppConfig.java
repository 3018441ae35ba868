/*
 * Builds a snapshot of app settings once, at construction, mostly from Android resources looked up
 * by numeric id, with some values assigned to public fields and other reads discarded. A few
 * settings (issue limit, online-article sharing, TTS and interstitial service names) are read
 * first from the default SharedPreferences through an AppListener, fall back to a resource or a
 * literal, and are then written back. After the constructor runs, each of those preferences holds
 * the value in effect. Fields declared after the constructor are not touched by it and keep their
 * inline defaults. The getters getColorHighlight and getItemsPerPage are not final, so
 * OverriddenConfig can serve different values in their place.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.data.AppListener;
import app.logging.MessageFormatter;
import timber.log.Timber;

public class AppConfig {
  public final String versionName;
  public final int timeout;
  public final boolean offline;
  public final int delayMillis;
  public final String portalUrl;
  public final boolean logging;
  public final boolean autoRefresh;
  public final boolean cacheEnabled;
  public final boolean notifications;
  /**
   * Starts empty and is replaced in the constructor by the parsed comma-separated response-code
   * resource, so it is never null after construction.
   */
  public int[] responseCodes = {};

  public final boolean enableSync;
  public final boolean trackEvents;
  public final boolean enableA;
  public final boolean enableB;
  public final boolean enableC;
  public final boolean enableD;
  public final boolean enableE;
  public final boolean enableF;
  public final boolean shareEnabled;
  public final boolean enableH;
  public final boolean enableG;
  public final boolean enableRotation;
  public final boolean enableOnlineArticle;
  /**
   * Not final, so it can be changed after construction; getFitToWidth reports its current value.
   */
  public boolean expanded;
  public boolean fullscreen;
  public final boolean darkMode;
  public final int colorPrimary;
  public final int colorSecondary;
  public final int colorAccent;
  public final int colorText;
  public final int colorBackground;
  public final int colorHighlight;
  public final String defaultLanguage;
  public final boolean multilingual;

  public final int itemsPerPage;
  public final boolean showBanner;
  public final String bannerText;
  public final boolean showHeader;
  public final String headerTitle;
  public final String titleText;
  public final boolean showA;
  public final String subtitleText;
  public final String footerText;
  public final boolean showMenu;
  public final boolean showAds;
  public final boolean showIcons;
  public final boolean showLabels;
  public final boolean keepScreenOn;

  public final boolean compactMode;
  public final boolean animate;
  public final boolean vibrate;
  public final boolean sound;
  public final String termsUrl;
  public final String helpText;
  public final int gridSize;
  public final int columnCount;
  public final String selectedTtsService;
  public final int pageSize;
  public final int itemsPerPage2;
  public final int scrollDepth;

  // Reads the config from resources; preference-backed values are written back to the preferences.
  public AppConfig(Context context) {
    // PortalUrl is used unless its result contains the marker text, in which case the URL comes
    // from a string resource instead.
    final var portalUrl = PortalUrl.getPortalUrl(context);
    if (!portalUrl.contains("<portal url preference not read>")) {
      this.portalUrl = PortalUrl.getPortalUrl(context);
    } else {
      // The fallback URL gets a trailing slash so that paths can be appended to it directly. For
      // example, "abc" becomes "abc/", while an empty string stays empty because of the length
      // check.
      String portalUrl0 = context.getResources().getString(2132084248);
      if (portalUrl0.length() > 0 && !portalUrl0.endsWith("/")) {
        portalUrl0 += '/';
      }
      this.portalUrl = portalUrl0;
    }
    // The preference store is the app's default SharedPreferences, wrapped so values are read
    // through readPreference, whose value is null when nothing is stored.
    final var preferences = new AppListener(PreferenceManager.getDefaultSharedPreferences(context), 13);
    // A stored value wins over the integer resource. A stored value that is not a valid integer
    // makes Integer.parseInt throw NumberFormatException, and that exception leaves the
    // constructor.
    final var numItems = preferences.readPreference("issueLimit").value != null ?
        Integer.parseInt(preferences.readPreference("issueLimit").value) : context.getResources().getInteger(2131492884);
    issueLimit = numItems;
    final var numItemsStr = Integer.toString(numItems);
    // The effective limit is stored back as a string. For example, with no stored value and a
    // resource of 5, the preference becomes "5", so later reads find it directly.
    writePreference(preferences, "issueLimit", numItemsStr);
    enableC = context.getResources().getBoolean(2131034127);
    colorPrimary = ContextCompat.getColor(context, 2131100228);
    colorSecondary = ContextCompat.getColor(context, 2131100229);
    enableD = context.getResources().getBoolean(2131034126);
    pageSize = context.getResources().getInteger(2131492888);
    colorText = ContextCompat.getColor(context, 2131099708);
    colorBackground = ContextCompat.getColor(context, 2131099709);
    // The colour is looked up but not kept. The call still throws if the resource id does not
    // exist.
    ContextCompat.getColor(context, 2131100206);
    ContextCompat.getColor(context, 2131099683);
    enableE = context.getResources().getBoolean(2131034168);
    enableF = context.getResources().getBoolean(2131034183);
    itemsPerPage2 = context.getResources().getInteger(2131492931);
    context.getResources().getBoolean(2131034160);
    context.getResources().getBoolean(2131034159);
    enableG = context.getResources().getBoolean(2131034157);
    sound = context.getResources().getBoolean(2131034125);
    enableH = context.getResources().getBoolean(2131034115);
    headerTitle = context.getResources().getString(2132082827);
    colorAccent = ContextCompat.getColor(context, 2131101083);
    ContextCompat.getColor(context, 2131100200);
    ContextCompat.getColor(context, 2131100201);
    context.getResources().getBoolean(2131034163);
    context.getResources().getBoolean(2131034162);
    context.getResources().getBoolean(2131034146);
    colorHighlight = ContextCompat.getColor(context, 2131100207);
    itemsPerPage = context.getResources().getInteger(2131492886);
    fullscreen = context.getResources().getBoolean(2131034147);
    fullscreen = context.getResources().getBoolean(2131034186);
    timeout = context.getResources().getInteger(2131492966);
    titleText = context.getResources().getString(2132084393);
    context.getResources().getBoolean(2131034161);
    helpText = context.getResources().getString(2132084137);
    columnCount = context.getResources().getInteger(2131492958);
    context.getResources().getBoolean(2131034184);
    compactMode = context.getResources().getBoolean(2131034122);
    showHeader = context.getResources().getBoolean(2131034121);
    context.getResources().getBoolean(2131034118);
    showMenu = context.getResources().getBoolean(2131034119);
    ContextCompat.getColor(context, 2131101112);
    ContextCompat.getColor(context, 2131101114);
    ContextCompat.getColor(context, 2131101115);
    ContextCompat.getColor(context, 2131101113);
    context.getResources().getBoolean(2131034170);
    darkMode = context.getResources().getBoolean(2131034178);
    subtitleText = context.getResources().getString(2132084354);
    bannerText = context.getResources().getString(2132083661);
    footerText = context.getResources().getString(2132083236);
    showA = context.getResources().getBoolean(2131034154);
    delayMillis = context.getResources().getInteger(2131492873);
    scrollDepth = context.getResources().getInteger(2131492959);
    context.getResources().getBoolean(2131034187);
    context.getResources().getBoolean(2131034137);
    context.getResources().getBoolean(2131034145);
    context.getResources().getBoolean(2131034132);
    context.getResources().getBoolean(2131034123);
    gridSize = context.getResources().getInteger(2131492930);
    showBanner = context.getResources().getBoolean(2131034131);
    showAds = context.getResources().getBoolean(2131034166);
    offline = context.getResources().getBoolean(2131034167);
    TypedValue value = new TypedValue();
    context.getResources().getValue(2131166665, value, true);
    value.getFloat();
    defaultLanguage = context.getResources().getString(2132084252);
    logging = context.getResources().getBoolean(2131034135);
    expanded = context.getResources().getBoolean(2131034144);
    context.getResources().getBoolean(2131034128);
    enableA = context.getResources().getBoolean(2131034181);
    context.getResources().getBoolean(2131034174);
    enableB = context.getResources().getBoolean(2131034114);
    versionName = context.getResources().getString(2132084261);
    helpUrl = context.getResources().getString(2132084468);
    context.getResources().getBoolean(2131034175);
    enableSync = context.getResources().getBoolean(2131034177);
    shareEnabled = context.getResources().getBoolean(2131034176);
    // With no stored value, the literal "false" is used. Boolean.parseBoolean returns true only
    // for "true", ignoring case, so any other stored text turns sharing off.
    final var shareOnlineArticle = Boolean.parseBoolean(preferences.readPreference("enableOnlineArticle").value != null ?
        preferences.readPreference("enableOnlineArticle").value : String.valueOf(false));
    enableOnlineArticle = shareOnlineArticle;
    // The parsed boolean is written back, not the raw stored text, so a stored value such as "yes"
    // is normalised to "false".
    writePreference(preferences, "enableOnlineArticle", String.valueOf(shareOnlineArticle));
    multilingual = context.getResources().getBoolean(2131034148);
    context.getResources().getBoolean(2131034136);
    context.getResources().getString(2132084341);
    context.getResources().getString(2132084347);
    context.getResources().getBoolean(2131034140);
    // The TTS service name comes from the stored preference if there is one, otherwise from a
    // string resource. The chosen name is written back.
    final var ttsService = preferences.readPreference("selectedTTSServiceName").value != null ?
        preferences.readPreference("selectedTTSServiceName").value :
        context.getResources().getString(2132084591);
    selectedTtsService = ttsService;
    writePreference(preferences, "selectedTTSServiceName", ttsService);
    // The interstitial service name is resolved and persisted the same way, but no field keeps it.
    final String adsService = preferences.readPreference("selectedInterstitialServiceName").value != null ?
        preferences.readPreference("selectedInterstitialServiceName").value :
        context.getResources().getString(2132083667);
    writePreference(preferences, "selectedInterstitialServiceName", adsService);
    autoRefresh = context.getResources().getBoolean(2131034182);
    context.getResources().getBoolean(2131034133);
    vibrate = context.getResources().getBoolean(2131034116);
    animate = context.getResources().getBoolean(2131034173);
    context.getResources().getBoolean(2131034188);
    final String responseCodeList = context.getResources().getString(2132084308);
    // String.split does not trim, so entries must have no spaces. For example, "200,404" gives
    // {200, 404}.
    final String[] responseCodeStrs = responseCodeList.split(",");
    responseCodes = new int[responseCodeStrs.length];
    // The loop sits inside the try, so the first bad entry stops parsing. Earlier entries stay
    // parsed and the rest stay 0: "200, 404" gives {200, 0}. An empty resource splits to one empty
    // string and gives {0}. A warning is logged and construction continues.
    try {
      for (int i = 0; i < responseCodeStrs.length; i++) {
        responseCodes[i] = Integer.parseInt(responseCodeStrs[i]);
      }
    } catch (NumberFormatException ex) {
      Timber.w(MessageFormatter.format("Unable to parse response codes " + responseCodeList));
    }
    trackEvents = context.getResources().getBoolean(2131034130);
    cacheEnabled = context.getResources().getBoolean(2131034139);
    notifications = context.getResources().getBoolean(2131034129);
    enableRotation = context.getResources().getBoolean(2131034180);
    keepScreenOn = context.getResources().getBoolean(2131034179);
    showLabels = context.getResources().getBoolean(2131034117);
    termsUrl = context.getResources().getString(2132082826);
    showIcons = context.getResources().getBoolean(2131034169);
  }

  /**
   * The AppListener's target is cast to SharedPreferences, and a null store or editor silently
   * skips the write. SharedPreferences.Editor.apply updates the in-memory values at once and
   * writes to disk asynchronously.
   */
  private static void writePreference(AppListener preferences, String key, String value) {
    SharedPreferences sharedPreferences = (SharedPreferences) preferences.getTarget();
    if (sharedPreferences != null) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      if (editor != null) {
        editor.putString(key, value);
        editor.apply();
      }
    }
  }

  /**
   * Assigned in the constructor from a string resource.
   */
  public final String helpUrl;

  /**
   * Returns the value read from a resource at construction. OverriddenConfig overrides this to
   * return its Range's maxValue instead.
   */
  public int getColorHighlight() {
    return colorHighlight;
  }

  /**
   * Returns the resource-based count. OverriddenConfig overrides this to return its Range's
   * minValue instead.
   */
  public int getItemsPerPage() {
    return itemsPerPage;
  }

  // The replica reader's settings (com.valtalia.enews.settings.CCISettingsManager hands this class
  // out). Those below have no resource or preference of their own and keep these defaults.

  /** How many issues are kept before expired ones are deleted ("issueLimit" preference). */
  public int issueLimit;
  public boolean autoDeleteEnabled = false;
  public int autoDeleteDays = 0;

  public boolean singlePageLayout = false;
  public boolean singlePageMode = false;
  public boolean twoPageModeEnabled = false;
  public boolean toolbarMenuEnabled = true;
  public boolean bottomNavigationEnabled = true;
  public boolean articlesEnabled = true;
  public boolean bookmarksEnabled = true;
  public boolean pageBookmarkEnabled = true;
  public boolean strictBookmarks = false;
  public boolean navigationHistoryEnabled = true;
  public boolean showHomeButton = true;
  public boolean showTitle = true;
  public boolean showToolbar = true;
  public boolean showFooter = true;
  public boolean showSectionTabs = true;
  public boolean showPageControls = true;
  public boolean showPageIndicator = true;
  public boolean pageIndicatorEnabled = true;
  public boolean showRotateOption = false;
  public boolean showSinglePageOption = false;
  public boolean optionsEnabled = true;
  public boolean scrubberEnabled = true;
  public boolean tapHidesScrubber = true;
  public boolean fitToWidthEnabled = false;
  public boolean alwaysShowFitToWidth = false;
  public String readerTitle = null;
  public String tabFontName = "";
  public boolean useCustomBackIcon = false;
  public boolean useCustomUpIndicator = false;
  public boolean useGlobalFontSize = false;

  /** Page PDFs drawn by the PDF view, with their links, article areas and zoom. */
  public boolean pdfMode = true;
  public boolean pdfLinks = true;
  public boolean pdfArticles = true;
  public boolean pdfZoom = true;
  public boolean pdfInteractionEnabled = true;

  public boolean isTextModeAllowed = true;
  public boolean isArticleShareAllowed = true;
  public boolean alwaysShareOnlineUrl = false;
  /** One of the article_sharing_* strings; another value shares nothing. */
  public String articleSharingMode = "server_url";
  /** settings_share_mode_online_article shares the online article. */
  public String shareMode = "online_article";
  public boolean saveEnabled = true;
  public String pathToHtmlArticle = "";
  /** An ImageView.ScaleType name. */
  public String imageScaleType = "FIT_CENTER";
  public boolean isTrackerOn = true;
  public boolean offlineModeEnabled = true;
  /** "Files" counts progress in files, anything else in bytes. */
  public String downloadProgressMode = "Bytes";
  public String ttsLanguage = null;
  public String privacyUrl = "";

  /**
   * Colours are packed ARGB ints. The leading FF byte makes them opaque.
   */
  public int highlightColor = 0xFF0D47A1;
  public int rowColor = 0xFFFFFFFF;
  public int selectedRowColor = 0xFFE3F2FD;
  public boolean indicatorFades = true;
  public int indicatorFadeDelay = 300;
  public int indicatorSelectedColor = 0xFF0D47A1;
  /**
   * Its alpha byte of 00 makes this colour fully transparent.
   */
  public int indicatorBackgroundColor = 0x00000000;
  public float indicatorMinWidthPercent = 10f;

  /** Readers name these values so. */
  public boolean isArticleOnlineSharingAllowed() {
    return enableOnlineArticle;
  }

  public String getReadoutPlayerName() {
    return selectedTtsService;
  }

  /** Whether pages are fitted to the width (the reader's toggle). */
  public boolean getFitToWidth() {
    // The value comes from the expanded field, which is read from a resource at construction but
    // can be changed afterwards.
    return expanded;
  }

  /**
   * Returns the terms URL read from a string resource at construction.
   */
  public String getTermsAndConditionsUrl() {
    return termsUrl;
  }
}
