package com.valtalia.enews.reader

import android.view.View

/** Puts a view back at the given elevation (run once its hide or show animation is over). */
class ElevationResetRunnable(private val view: View, private val elevation: Int) : Runnable {
    override fun run() {
        view.elevation = elevation.toFloat()
    }
}
