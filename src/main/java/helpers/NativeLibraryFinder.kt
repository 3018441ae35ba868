/*
 * Finds a named native library inside the app's installed APK files and lists which ABI
 * directories hold it; both searches walk the base APK and then any splits from getApkPaths. It
 * also sorts a packed size into width and height classes. It implements several interfaces, and
 * what c0 writes depends on the kind fixed at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package helpers

import K1.p_2
import Q1.m_2
import R.g_2
import U0.v_2
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.compose.ui.graphics.x_2
import androidx.fragment.app.e0_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import java.util.zip.ZipFile
import kotlin.collections.EmptyList
import o6.i_2
import o6.l_2
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoField
import q5.A_2
import q5.B_2
import app.handlers.TaggedHandler

class NativeLibraryFinder(@JvmField val kind: Int) : p_2, m_2, X1.f_2, c7.f_2, A_2, p0.a_2, r5.c_2 {
    constructor(storageManager: l_2, samWithReceiverResolvers: EmptyList) : this(12) {
        i_2.d
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor(source: v_2?, target: e0_2?) : this(5)

    override fun x(target: E1.b_2?, bitmap: Bitmap?) {
    }

    override fun u() {}
    override fun a(o: Any?) {}

    companion object {
        @JvmField
        var instance: NativeLibraryFinder? = null

        // Picks, in list order, the first supported size class whose breakpoint the dimension reaches.
        @JvmStatic
        fun calculateWindowSizeClass(size: Long): s.b_2 {
            // These supported sets are only checked for membership; the order of the candidate
            // lists read below decides which class wins.
            val supportedWidthClasses = s.c_2.b
            val supportedHeightClasses = s.a_2.b
            val width = g_2.b(size)
            // A negative dimension or an empty supported set throws IllegalArgumentException.
            if (width.compareTo(0f) < 0) {
                throw IllegalArgumentException("Width must not be negative")
            }
            if (supportedWidthClasses.isEmpty()) {
                throw IllegalArgumentException("Must support at least one size class")
            }
            val widthClasses = s.c_2.c
            var widthClass = 0
            // Each supported candidate becomes the pick, and the scan stops at the first one whose
            // breakpoint the width reaches; otherwise the last supported one stays. Say the
            // supported breakpoints in list order are 840, 600 and 0 and the width is 700: 840
            // fails and 600 passes, so the second candidate is returned.
            for (index in 0 until widthClasses.size) {
                val candidate = (widthClasses[index] as s.c_2).a_3
                if (supportedWidthClasses.contains(s.c_2(candidate))) {
                    widthClass = candidate
                    if (width.compareTo(a.a_2.i(candidate)) >= 0) {
                        break
                    }
                }
            }
            val height = g_2.a(size)
            if (height.compareTo(0f) < 0) {
                throw IllegalArgumentException("Width must not be negative")
            }
            if (supportedHeightClasses.isEmpty()) {
                throw IllegalArgumentException("Must support at least one size class")
            }
            val heightClasses = s.a_2.c
            // Same scan for height; if no candidate is supported, the starting 2 is returned, as
            // the starting 0 is for width.
            var heightClass = 2
            for (index in 0 until heightClasses.size) {
                val candidate = (heightClasses[index] as s.a_2).a
                if (supportedHeightClasses.contains(s.a_2(candidate))) {
                    heightClass = candidate
                    if (height.compareTo(V3.a_2.p(candidate)) >= 0) {
                        break
                    }
                }
            }
            return s.b_2(widthClass, heightClass)
        }

        @JvmStatic
        fun findNativeLibrary(
            context: Context, libABIs: Array<String>, libName: String, logger: coil.network.f_2
        ): TaggedHandler? {
            for (apk in getApkPaths(context)) {
                var apkFile: ZipFile? = null
                // Opening is tried up to five times, dropping each IOException; an APK that never
                // opens is skipped.
                for (j in 0..4) {
                    try {
                        apkFile = ZipFile(File(apk), ZipFile.OPEN_READ)
                        break
                    } catch (ignored: IOException) {
                        // continue
                    }
                }
                if (apkFile == null) {
                    continue
                }

                for (j in 0..4) {
                    // ABIs are tried in the caller's order, earliest first, within each APK in
                    // path order; the entry path joins lib, the abi and libName with the platform
                    // separator.
                    for (abi in libABIs) {
                        val zipPath = "lib" + File.separatorChar + abi + File.separatorChar + libName
                        coil.network.f_2.w(
                            "Looking for %s in APK %s...", zipPath, apk
                        )
                        val entry = apkFile.getEntry(zipPath)
                        if (entry != null) {
                            // The ZipFile stays open on a match, so closing it falls to whoever
                            // uses the returned handler.
                            return TaggedHandler(10, false).also {
                                it.zipFile = apkFile
                                it.zipEntry = entry
                            }
                        }
                    }
                }

                // Close the APK, since we're done with it.
                closeQuietly(apkFile)
            }
            return null
        }

        /**
         * Null is a no-op and an IOException from close is dropped; other exceptions still
         * propagate.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: IOException) {
                // Don't do anything here
            }
        }

        @JvmStatic
        fun defaultColor(): Long {
            return x_2.b
        }

        @JvmStatic
        fun listLibraryAbis(context: Context, libName: String): Array<String> {
            // A set, so an ABI seen in several APKs appears once; the returned array has no
            // defined order.
            val libABIs = HashSet<String>()
            // Group 1 takes a single directory level between lib and libName, because the
            // backslash-escaped separator is excluded from the character class; libName goes in
            // unquoted, so a dot in it matches any character.
            val pattern = Pattern.compile(
                "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName
            )
            for (apk in getApkPaths(context)) {
                var apkFile: ZipFile? = null
                apkFile = try {
                    ZipFile(File(apk), ZipFile.OPEN_READ)
                } catch (ignored: IOException) {
                    apkFile
                } ?: continue
                val entries = apkFile.entries()
                while (entries.hasMoreElements()) {
                    val entryName = entries.nextElement().name
                    val matcher = pattern.matcher(entryName)
                    if (matcher.matches()) {
                        libABIs.add(matcher.group(1))
                    }
                }
                closeQuietly(apkFile)
            }
            return libABIs.toTypedArray()
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String?> {
            val applicationInfo = context.applicationInfo
            val sourceDir = applicationInfo.sourceDir
            val splitSourceDirs = applicationInfo.splitSourceDirs
            // Without splits the result is just sourceDir; with two splits it has three elements,
            // with sourceDir first and the splits after it in their order.
            return if (splitSourceDirs == null || splitSourceDirs.isEmpty()) {
                arrayOf(sourceDir)
            } else {
                val files = arrayOfNulls<String>(splitSourceDirs.size + 1)
                files[0] = sourceDir
                System.arraycopy(splitSourceDirs, 0, files, 1, splitSourceDirs.size)
                files
            }
        }
    }

    /**
     * preference must be a non-null ListPreference or this throws; a null or empty entry is
     * replaced by a fixed string resource.
     */
    override fun e(preference: Preference?): CharSequence? {
        val preference = preference!! as ListPreference
        return if (TextUtils.isEmpty(preference.entry)) preference.a.getString(2132084045) else preference.entry
    }

    override fun c0(
        builder: B_2?,
        o: Any?
    ) {
        // For kind 11, o must be a Map.Entry whose value is a String or null; it writes the value,
        // then " as ", then the key, so id mapped to x gives "x as id" and a null value gives
        // "null as id". Other kinds pass o to builder.a under "next".
        when (kind) {
            11 -> {
                val (key, value) = o as Map.Entry<*, *>
                builder!!.b(if (value == null) "null" else value as String, false)
                builder.b(" as ", false)
                builder.b(key, false)
            }

            else -> builder!!.a("next", (o as m5.c_2) as k5.a_2)
        }
    }

    override fun h(output: r5.b_2?, o: Any?) {
        val entity = o as n5.d_2?
        val writer = output!!.g
        entity!!
    }

    /**
     * Builds a LocalTime from the NANO_OF_DAY value when temporal's h check on that field is true,
     * and returns null otherwise; temporal must be non-null.
     */
    override fun d(temporal: c7.b_2?): Any? {
        val ts = temporal!!.h(ChronoField.NANO_OF_DAY)
        return if (ts) LocalTime.s(temporal.c(ChronoField.NANO_OF_DAY)) else null
    }
}
