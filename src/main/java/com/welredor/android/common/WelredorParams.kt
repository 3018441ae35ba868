package com.welredor.android.common

/**
 * Marks the property classes that the app hands to the trackers (ad, video and page properties).
 */
interface WelredorParams
