/*
 * Library callback roles are collected in one class whose type field is stored but not read by any
 * method shown. The companion offers static helpers: an anti-aliased stroke Paint, conversion of a
 * string or File into an FsPath, and creation of a change-tracked Set or List for a model
 * attribute. The instance methods provide several roles. The bitmap pool always allocates and
 * recycles immediately instead of pooling. Others append SQL expressions, report a fixed version
 * column and run a date query. matchesToken checks a trusted token against an installed package's
 * signing certificates.
 */
package sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl

// Library-internal roles that the shrinker merged into MediaHelper (Glide bitmap pool, Crop overlay
// paint, okio paths, requery SQL/collections, threeten date query, trusted web activity tokens):
// the served libraries bring their own, so this stays out of the build (README "What stays out").
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import bitmaps.BitmapRecycler
import builder.ExpressionAppender
import builder.SqlBuilder
import builder.VersionColumn
import collections.ListHolder
import collections.SetHolder
import com.canhub.cropper.CropOverlayView
import crypto.SignatureHasher
import app.filesystem.FsPath
import filesystem.TextBuffer
import generation.GeneratorOutput
import generation.OutputGenerator
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Arrays
import memory.MemoryAware
import proxy.ModelProxy
import query.QueryExpression
import query.QueryResult
import retrofit2.Response
import schema.BasicAttribute
import schema.ModelAttribute
import suppliers.FetchResult
import suppliers.ValueSupplier
import temporal.DateAccessor
import temporal.DateQuery
import tracking.ChangeTracker

class MediaHelperLibraryRoles(@JvmField val type: Int) : BitmapRecycler, androidx.customview.widget.c_2,
    DateQuery, ExpressionAppender, OutputGenerator, VersionColumn, MemoryAware {

    companion object {
        @JvmStatic
        fun strokePaint(width: Float, color: Int): Paint? {
            CropOverlayView.c0
            val paint: Paint?
            if (width > 0.0f) {
                paint = Paint()
                paint.color = color
                paint.strokeWidth = width
                paint.style = Paint.Style.STROKE
                paint.isAntiAlias = true
            } else {
                paint = null
            }
            return paint
        }

        @JvmStatic
        fun toPath(path: String, normalize: Boolean): FsPath {
            okio.internal.c_2.a
            val buffer = TextBuffer(0)
            buffer.writeText(path)
            return okio.internal.c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun fromFile(file: File): FsPath {
            FsPath.separator
            val text = file.toString()
            return toPath(text, false)
        }

        @JvmStatic
        fun initCollection(proxy: ModelProxy, attribute: ModelAttribute, supplier: ValueSupplier?): Any? {
            val basic = attribute as BasicAttribute
            val classType = basic.classType
            val tracker = ChangeTracker(proxy, attribute)
            val result: QueryResult? = if (supplier == null) null else supplier.get() as QueryResult?
            val collection: Any
            // Only the exact classes Set and List are accepted. Any other class type, including a
            // concrete subtype such as HashSet, reaches the IllegalStateException below.
            if (classType == Set::class.java) {
                val set = HashSet<Any?>()
                result?.collectInto(set)
                collection = SetHolder(set, tracker)
            } else {
                if (classType != List::class.java) {
                    throw IllegalStateException(androidx.fragment.app.a_2.j(classType, "Unsupported collection type "))
                }
                val list = ArrayList<Any?>()
                result?.collectInto(list)
                collection = ListHolder(list, tracker)
            }
            // The cast returns the same holder object, typed as the attribute's class.
            return basic.classType.cast(collection)
        }

    }

    /**
     * Nothing is pooled: each request allocates a new bitmap. The release method below recycles at
     * once, so a released bitmap must not be drawn again.
     */
    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun release(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Clear has nothing to empty, because no bitmaps are kept.
     */
    override fun clear() {}

    /**
     * A non-QueryExpression value throws ClassCastException. Expressions whose kind ordinal is 3
     * are appended as model attributes and must be ModelAttribute. Every other kind is appended by
     * name, followed by a space.
     */
    override fun append(builder: SqlBuilder, value: Any?) {
        val expression = value as QueryExpression
        if (expression.expressionKind().ordinal != 3) {
            builder.appendName(expression.getName(), false)
            builder.appendSpace()
        } else {
            builder.appendAttribute(expression as ModelAttribute)
        }
    }

    /**
     * The same column name is always returned.
     */
    override fun columnName(): String = "xmin"

    override fun queryFrom(accessor: DateAccessor): Any? = accessor.query(this) as org.threeten.bp.chrono.a_2?

    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * The value is only cast: a non-FetchResult throws, and nothing is written to the output.
     */
    override fun write(output: GeneratorOutput, value: Any?) {
        value as FetchResult
    }

    override fun createColumn(): Boolean = false

    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    fun matchesToken(packageName: String, manager: PackageManager, token: androidx.browser.trusted.b_2): Boolean {
        token.b()
        val tokenPackage = token.b ?: throw IllegalStateException()
        if (tokenPackage != packageName) {
            return false
        }
        val packageInfo: PackageInfo = manager.getPackageInfo(packageName, 134217728)
        val fingerprints = ArrayList<ByteArray>()
        val signingInfo: SigningInfo = packageInfo.signingInfo!!
        if (signingInfo.hasMultipleSigners()) {
            val apkContentsSigners = signingInfo.apkContentsSigners
            for (signature: Signature in apkContentsSigners) {
                fingerprints.add(SignatureHasher.hash(signature))
            }
        } else {
            fingerprints.add(SignatureHasher.hash(signingInfo.signingCertificateHistory[0]))
        }
        // With exactly one fingerprint, PackageManager checks a copy of the token's first stored
        // fingerprint directly. Any other count falls through to comparing the token with one
        // built from the package name and all the collected fingerprints.
        if (fingerprints.size == 1) {
            token.b()
            val tokenFingerprints = token.c ?: throw IllegalStateException()
            return manager.hasSigningCertificate(
                packageName,
                Arrays.copyOf(tokenFingerprints[0] as ByteArray, (token.c[0] as ByteArray).size),
                1
            )
        }
        return token == androidx.browser.trusted.b_2.a(packageName, fingerprints)
    }

    /**
     * Memory trimming does nothing, because no memory is held here.
     */
    override fun trimMemory(level: Int) {}
}
