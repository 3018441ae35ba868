package com.welredor.android

/**
 * Identifies one view (a page or an ad): every event tracked in it carries this id.
 */
internal data class ViewId(val value: String)
