package sg.com.selsadex.enum_

/**
 * Tags of the scheduled workers; the tag is also the unique work name.
 */
enum class WorkerTags {
    E_PAPER_PURGER_14_DAYS
}
