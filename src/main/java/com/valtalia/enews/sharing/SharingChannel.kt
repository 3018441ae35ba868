package com.valtalia.enews.sharing

/** How shared content leaves the app. */
enum class SharingChannel { ANDROID_DEFAULT_SHARING, PRINT, EMAIL }
