package app.storage2

/**
 * Identifies a work specification together with its generation.
 */
data class WorkGenerationalId(val workSpecId: String, val generation: Int) {

    /**
     * Prints both fields so log lines tell apart generations of one work spec.
     */
    override fun toString(): String {
        return "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
    }
}
