package com.welredor.android.engine

/**
 * The engine ran out of memory.
 */
internal class WelredorOutOfMemoryException(cause: OutOfMemoryError) : Exception(cause)
