package sg.com.selsadex.appbt.data.db.repo.translation

/**
 * The languages the app's texts come in; [code] is the locale's language code.
 */
enum class TranslationLanguage(val code: String) {
    TAMIL("ta")
}
