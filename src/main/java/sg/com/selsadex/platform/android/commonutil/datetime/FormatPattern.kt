package sg.com.selsadex.platform.android.commonutil.datetime

/**
 * Date patterns of the app, in SimpleDateFormat form.
 */
enum class FormatPattern(val pattern: String) {
    /** Issue dates of the e-paper APIs and of downloaded editions. */
    YearMonthDay("yyyy-MM-dd"),

    /** The eight-digit date in e-paper PDF file names. */
    PdfFilePrefix("yyyyMMdd"),

    /** The date under an e-paper cover. */
    EPaperMainCover("dd MMM yyyy"),

    /** The date of a shared e-paper page of the Malay edition. */
    BhEPaperMainCover("d MMMM yyyy"),

    /** The weekday and date lines of the e-paper v2 cover. */
    CueEPaperMainCoverDayOfWeek("EEEE"),
    CueEPaperMainCoverDate("d MMMM yyyy"),

    /** Short dates of e-paper tiles and widgets. */
    DayMonth("d MMM"),

    /** The publication time sent with article analytics. */
    ArticlePublished("yyyy-MM-dd HH:mm:ss"),

    /** The time of a Neuron event. */
    NeuronEvent("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
}
