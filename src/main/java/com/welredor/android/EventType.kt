package com.welredor.android

/**
 * SERVER_SIDE events are for the collecting server only: the query engine on the device skips them.
 */
internal enum class EventType {
    DEFAULT,
    SERVER_SIDE
}
