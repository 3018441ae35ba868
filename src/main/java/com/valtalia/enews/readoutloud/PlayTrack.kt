/*
 * Speaks one playlist entry through the Android TextToSpeech engine. The text comes from the
 * playlist payload. When it is missing, it is read from the article held by the playlist's
 * fragment and cached back into the payload. Any current speech is stopped first. Short texts are
 * spoken as one utterance, and long texts are split at spaces and queued in order.
 */
package com.valtalia.enews.readoutloud

import android.speech.tts.TextToSpeech
import com.valtalia.enews.activities.narticleview.NewArticlePageFragment_

internal fun playTrack(indexToPlay: Int) {

    val data =
        ReadoutLoudPlayer.getPlayList().getKeyAt(indexToPlay)?.let { it ->
            val value = ReadoutLoudPlayer.getPlayList().payload[it]
            // A cached entry with content is reused; otherwise the article is found by the
            // playlist key and the result is stored so later plays skip the lookup.
            if (value?.content == null) {
                val articlePageFragment =
                    ReadoutLoudPlayer.getPlayList().extra as NewArticlePageFragment_?
                articlePageFragment?.let { fragment ->
                    (fragment.articles?.articleModel?.findArticle(it)?.let { article ->
                        var content = article.bodyText
                        if (content == null) {
                            // Body text may stay null until the HTML is loaded, so it is loaded
                            // once and read again.
                            article.loadHtml()
                            content = article.bodyText
                        }
                        ReadableText(article.teaserText, content, article.hasAllFiles())
                    } ?: run {
                        // An unknown article is cached with null content, so nothing is spoken and
                        // the lookup repeats next time.
                        ReadableText("", null, false)
                    }).also { value -> ReadoutLoudPlayer.getPlayList().payload[it] = value }
                }
            } else {
                value
            }
        }


    // Nothing plays if the entry or fragment is missing or the text is null or empty.
    if (data?.content != null) {
        if (data.content.isNotEmpty()) {
            val id = ReadoutLoudPlayer.getPlayList().getKeyAt(indexToPlay)
            (ReadoutLoudPlayer.ttsEngine as TtsProgressListener?)?.stopPlayback()

            data.content.let {
                // nothing is spoken until the TTS engine has been created
                val ttsPlayer = (ReadoutLoudPlayer.ttsEngine as TtsProgressListener?)?.ttsPlayer ?: return
                if (it.length <= TextToSpeech.getMaxSpeechInputLength()) {
                    val mode = TextToSpeech.QUEUE_FLUSH
                    ttsPlayer.speak(it, mode, null, id)
                } else {
                    // Each part runs to the first space after allowedStringSize, and the
                    // 100-character margin leaves room to reach that space; with a limit of 1100,
                    // a 2500-character text gives 2500 / 1000 = 2, plus 1 for the remainder, so 3
                    // parts.
                    val allowedStringSize = TextToSpeech.getMaxSpeechInputLength() - 100
                    val idealPartLength = it.length / (allowedStringSize)
                    val hasRemainders = if (it.length % (allowedStringSize) == 0) 0 else 1
                    val partsToPlay = idealPartLength + hasRemainders

                    val partsToSpeak = mutableListOf<String>()
                    var prevEnd = 0
                    // each part ends at the first space after the allowed size, or at the end of the text
                    var nextEnd = it.indexOf(" ", allowedStringSize).let { end -> if (end < 0) it.length else end }

                    for (index in 1..partsToPlay) {
                        val subString = it.substring(prevEnd, nextEnd)
                        partsToSpeak.add(subString)
                        prevEnd = nextEnd
                        // The next part needs at least allowedStringSize more characters; past the
                        // end it takes the rest.
                        val startForNext = nextEnd + allowedStringSize
                        nextEnd = if (startForNext < it.length) {
                            it.indexOf(" ", startForNext).let { end -> if (end < 0) it.length else end }
                        } else {
                            it.length
                        }
                    }

                    // The first part flushes the queue, and the others are appended with ids built
                    // from the entry key and part index.
                    for ((listIndex, index) in partsToSpeak.indices.withIndex()) {
                        val mode =
                            if (listIndex == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
                        ttsPlayer.speak(partsToSpeak[index], mode, null, "LargeText_${id}_$index")
                    }
                }
            }
        }
    }
}
