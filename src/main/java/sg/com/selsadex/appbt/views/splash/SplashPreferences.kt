/*
 * Holds a SharedPreferences instance, which SplashViewModel takes as its preferences.
 */
package sg.com.selsadex.appbt.views.splash

import android.content.SharedPreferences

class SplashPreferences (val sharedPreferences: SharedPreferences)
