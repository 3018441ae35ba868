package compat

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** Reads a Parcelable bundle entry through the API 33 typed getter (BundleCompat). */
object ParcelableCompat {
    fun getParcelable(bundle: Bundle, key: String): Parcelable? =
        BundleCompat.getParcelable(bundle, key, Parcelable::class.java)
}
