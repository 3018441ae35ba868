/*
 * Reads a cached article aloud through the text-to-speech service. onPageChanged resolves the
 * document id, sets the speech rate from account settings, builds the headline, author credit and
 * HTML-stripped body text, splits it into sentences and queues each one under the document id.
 * setImagePosition routes to the same path, clearSelection stops speech, and the LiveData exposes
 * the service's loading state.
 */
package sg.com.selsadex.appbt.views.details.usecases

import android.speech.tts.TextToSpeech
import androidx.lifecycle.LiveData
import article.ArticleCache
import java.text.BreakIterator
import org.jsoup.Jsoup
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsUseCases
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import sg.com.selsadex.texttospeech.TextToSpeechService
import sg.com.selsadex.texttospeech.internal.exceptions.TTSProcessException
import playback.ErrorStatus
import playback.LoadingStatus

class ArticleSpeechController(
    val loginManager: LoginManager,
    val accountSettingsUseCase: SettingsUseCases,
    val textToSpeech: TextToSpeechService
): ArticleCache(), ArticleViewUseCase {

    override fun getStateLiveData(): LiveData<LoadingStatus> {
        return textToSpeech.state
    }

    override fun clearSelection() {
        textToSpeech.tts.stop()
    }

    override fun setImagePosition(articleDetail: ArticleDetail, position: Int) {
        onPageChanged(position, articleDetail.documentId)
    }

    override fun hasImages(articleDetail: ArticleDetail?): Boolean {
        return true
    }

    override fun getFontScale(): Float {
        return accountSettingsUseCase.accountSettings.accountRepo.getFloat(
            1.0F,
            AccountRepo.SettingKeys.VALUE_TEXT_TO_SPEECH.key
        )
    }

    override fun onPageChanged(position: Int, articleId: String) {
        val documentId = resolveDocumentId(articleId)
        // An id with no cached detail ends the call silently and leaves any current speech
        // untouched.
        val articleDetail = (articleDetailsByDocumentId as HashMap<String, ArticleDetail>)[documentId] ?: return
        val speechRate = accountSettingsUseCase.accountSettings.accountRepo.getFloat(
            1.0F,
            AccountRepo.SettingKeys.VALUE_TEXT_TO_SPEECH.key
        )

        //get user preference speed, 0 falls back to 0.5
        if (speechRate == 0F) textToSpeech.tts.setSpeechRate(0.5f)
        else textToSpeech.tts.setSpeechRate(speechRate)

        // For headline "Rates rise" and authors A and B, the text begins "Rates rise", a newline,
        // " by A, B ", another newline, and then the body.
        val delimiter = System.getProperty("line.separator") + " by "
        val headline = articleDetail.headline
        val authors = articleDetail.authors

        var authorCredit = ""
        if (authors.isNotEmpty()) {
            authorCredit =
                    delimiter + authors.map { it.name }.joinToString(", ") + " " + System.getProperty("line.separator")
        }

        // A paid article read to a logged-out user gives only the preview, not the full body.
        val html =
            (if (articleDetail.isPaid && loginManager.session.isUserLogout())
                articleDetail.contentPreview
            else
                articleDetail.body)

        // Embedded oembed blocks and related-story lists are removed so their text is not spoken.
        Jsoup.parse(html).run {
            select("div.oembed").remove()
            select("div.related-stories").remove()
            text()
        }.let {
            val content = headline + authorCredit + it
            val sentences = mutableListOf<String>()
            // Splitting uses the service's locale; for example "Hi. Bye." yields "Hi. " and
            // "Bye.", and each is spoken as its own utterance.
            val breakIterator = BreakIterator.getSentenceInstance(textToSpeech.locale)
            breakIterator.setText(content)
            var start = breakIterator.first()
            var end = breakIterator.next()
            while (end != BreakIterator.DONE) {
                val sentence = content.substring(start, end)
                sentences.add(sentence)
                start = end
                end = breakIterator.next()
            }

            sentences.forEachIndexed { index, string ->
                val queueMode = if (index != 0) TextToSpeech.QUEUE_ADD else TextToSpeech.QUEUE_FLUSH
                // Every utterance shares the document id, so the progress listener sees one id for
                // the whole article.
                textToSpeech.progressListener.utteranceId = documentId
                val state = textToSpeech.state.value
                // only a processing failure still lets speech go on after an error state
                if (state !is ErrorStatus || state.error is TTSProcessException) {
                    textToSpeech.tts.speak(string, queueMode, null, documentId)
                }
            }
        }
    }
}
