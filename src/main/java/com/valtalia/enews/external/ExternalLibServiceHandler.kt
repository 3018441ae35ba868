package com.valtalia.enews.external

import java.util.ServiceLoader

/**
 * Finds the implementations of the reader's extension points (sharing, read-aloud players,
 * interstitials ...) that outside libraries declare as Java services (META-INF/services).
 */
object ExternalLibServiceHandler {

    @JvmStatic
    fun <T> getServices(type: Class<T>): List<T> = ServiceLoader.load(type, type.classLoader).toList()

    /** The first declared implementation, or null when no library declares one. */
    @JvmStatic
    fun <T> getService(type: Class<T>): T? = getServices(type).firstOrNull()
}
