package sg.com.selsadex.platform.android.cablecar

/**
 * The fields of one browser event in a Neuron request.
 */
enum class BrowserEvent(val value: String) {
    EVENT_ID("eventId"),
    EVENT_TYPE("eventType"),
    EVENT_DATE_TIME("eventDateTime"),
    DATA("data"),
    META("meta"),
}
