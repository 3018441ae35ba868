package epaper.data

/**
 * What an e-paper tile's button shows for its edition's download (the tile view maps each
 * PaperBoyDownloadState to one): nothing, the edition being opened, its progress, a finished
 * download (an animation that then reports the date), a failure, or a downloaded edition.
 */
sealed interface ButtonState

data object HiddenButtonState : ButtonState

data class IssueOpenedEvent(val issueId: String) : ButtonState

data class IssueProgressEvent(val progress: Float, val issueId: String) : ButtonState

class CompletedButtonState : ButtonState

data object FailedButtonState : ButtonState

data object DownloadedButtonState : ButtonState
