package sg.com.selsadex.appbt.utils

/**
 * Why the sign-up prompt is shown.
 */
enum class SignupPromptDialogType {
    SIGNUP_PROMPT_FOR_BOOKMARK
}
