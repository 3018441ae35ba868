package actions

/** An action kept to run later (the article's word quiz try-again, an ad callback's follow-up). */
typealias DeferredAction = () -> Unit
