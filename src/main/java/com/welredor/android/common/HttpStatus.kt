package com.welredor.android.common

/**
 * A 4xx status: the request itself is at fault, so sending it again cannot succeed.
 */
internal val Int.isClientError: Boolean
    get() = this in 400..499
