package quiz

import androidx.lifecycle.MutableLiveData
import sg.com.selsadex.appbt.views.details.event.WordQuizVisibleStatus

/**
 * The article screen's word quiz panel state: whether it is expanded, collapsed or gone, as the
 * quiz's views and the article's observer report it (visibleStatusEvent holds the last one).
 */
class QuizManager {
    val visibleStatusEvent = QuizStatusEvent()

    val statusListener = QuizStatusListener { status -> visibleStatusEvent.post(status) }
}

class QuizStatusEvent : MutableLiveData<WordQuizVisibleStatus>() {
    fun post(status: WordQuizVisibleStatus) = postValue(status)
}

fun interface QuizStatusListener {
    fun onStatusChanged(status: WordQuizVisibleStatus)
}
