package sg.com.selsadex.appbt.views.details.adapters

/** The kinds of an article's attachments, by MIME type; viewType is the attachment row's view type. */
enum class AttachmentTypes(val viewType: Int) {
    IMAGE(1),
    AUDIO(2),
    VIDEO(3),
    PDF(4),
    OTHERS(0),
}
