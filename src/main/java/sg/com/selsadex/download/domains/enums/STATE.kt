/*
 * Download states with non-contiguous stored codes, so valueOf(3) or any unknown code falls back
 * to IDLE.
 */
package sg.com.selsadex.download.domains.enums

enum class STATE(val value: Int) {
    IDLE(0),
    QUEUE(1),
    DOWNLOADING(2),
    COMPLETED(4),
    FAILED(9);

    companion object {
        fun valueOf(value: Int): STATE {
            for (state in values()) {
                if (state.value == value) return state
            }
            return IDLE
        }
    }
}
