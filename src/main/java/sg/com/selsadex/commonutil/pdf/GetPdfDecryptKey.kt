package sg.com.selsadex.commonutil.pdf

/** Which of a publication's PDF keys applies. */
object GetPdfDecryptKey {
    enum class Environment { DEV, PROD }
}
