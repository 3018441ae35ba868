package app.tnc

import android.content.SharedPreferences

/**
 * The preferences that keep whether the terms were accepted ("is_tnc_accepted"), which the splash
 * reads to choose between onboarding and the main screen.
 */
class TncPreferences(val preferences: SharedPreferences)
