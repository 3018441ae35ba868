package com.welredor.android.context

/**
 * The kind of device the SDK runs on, stored and sent as [nameString].
 */
enum class Platform(val nameString: String) {
    ANDROID("android"),
    ANDROID_TV("android_tv"),
    FIRE("fire"),
    FIRE_TV("fire_tv");

    companion object {
        /** An unknown name counts as ANDROID. */
        @JvmStatic
        fun fromString(name: String): Platform = values().firstOrNull { it.nameString == name } ?: ANDROID
    }
}
