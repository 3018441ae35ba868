/*
 * Wraps one untyped value whose meaning is picked by an integer tag, so one class can serve as
 * biometric prompt handler, billing listener, fullscreen widget listener, stream holder, text
 * builder or spring holder. Each callback casts value to the type its role expects, so calling it
 * on an instance built for another role fails with a cast exception. Constructors fix the tag and
 * seed value, and later calls read or swap it in place.
 */
package app.fingerprint

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import prompt.PromptDetails
import androidx.biometric.BiometricPrompt

import app.util5.AppUtils

import biometric.BiometricPromptHandler

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.valtalia.enews.activities.pageview.digital.span.SpreadPagerAdapter
import com.valtalia.enews.activities.pageview.digital.span.WidgetOperationListener

import java.io.InputStream
import java.util.ArrayDeque
import java.util.concurrent.Executor

import androidx.compose.animation.core.FloatSpringSpec

import sg.com.selsadex.appbt.inapppurchase.billing.BillingResponseMessages
import sg.com.selsadex.appbt.inapppurchase.billing.PurchaseFailed
import sg.com.selsadex.enum_.Operator

// Holds a single value whose meaning depends on [tag]
// (its roles that are copies of library internals are in TaggedHolderLibraryRoles.kt, out of the build)
open class TaggedHolder : BiometricPromptHandler, PurchasesUpdatedListener, WidgetOperationListener {

    @JvmField
    val tag: Int

    @JvmField
    var value: Any? = null

    /**
     * Leaves value null until a caller assigns the public field.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    /**
     * Tag 0 keeps the activity that showPrompt and showError cast value back to.
     */
    constructor(biometricActivity: FragmentActivity) {
        tag = 0
        value = biometricActivity
    }

    /**
     * Tag 2 starts with Operator.LESSER_THAN, tag 8 with a StringBuilder that toString reads, and
     * any other tag with an empty ArrayDeque.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            2 -> value = Operator.LESSER_THAN
            8 -> value = StringBuilder()
            else -> value = ArrayDeque<Any>()
        }
    }

    /**
     * Tag 14: a spring of the given damping ratio and stiffness.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        tag = 14
        // The third argument is the spring's visibility threshold.
        value = FloatSpringSpec(dampingRatio, stiffness, 0.01f)
    }

    /**
     * Hands the stream out once: value is cleared, so a second call returns null.
     */
    fun takeStream(): InputStream? {
        val stream = value as InputStream?
        value = null
        return stream
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val handler = value as io.reactivex.internal.functions.ListenerHolder
        // Code 0 is the billing OK response, and with a null purchase list nothing is posted. Any
        // other code posts a new PurchaseFailed to the handler's LiveData target.
        if (responseCode == 0) {
            if (purchases != null) {
                handler.postPurchases(purchases, true)
            }
        } else {
            BillingResponseMessages.getErrorMessage(responseCode)
            val failed = PurchaseFailed()
            (handler.target as MutableLiveData<Any>).postValue(failed)
        }
    }

    /**
     * Title, subtitle and button text come from the held activity's resources. The prompt runs on
     * the activity's main executor and reports to PromptCallback(0).
     */
    override fun showPrompt() {
        val details = PromptDetails()
        val activity = value as FragmentActivity
        details.title = activity.getString(2132083535)
        details.subtitle = activity.getString(2132083534)
        details.negativeButtonText = activity.getString(2132082963)
        val promptInfo = details.build()
        ContextCompat.getMainExecutor(activity)
        val mainExecutor: Executor = activity.mainExecutor
        BiometricPrompt(activity, mainExecutor, PromptCallback(0)).authenticate(promptInfo)
    }

    override fun showError(errorMessage: String) {
        Toast.makeText(value as FragmentActivity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun toString(): String {
        return when (tag) {
            // Only tag 8 yields the built text, and other tags give the default object string.
            8 -> (value as StringBuilder).toString()
            else -> super.toString()
        }
    }

    override fun setOperationActive(fullScreen: Boolean) {
        val adapter = value as SpreadPagerAdapter
        // 0x480: fullscreen and keep-screen-on window flags
        if (fullScreen) {
            // The attributes are edited on the returned object and then assigned back, because the
            // setter is what makes the window apply them.
            val attributes = (adapter.d.get() as Activity).window.attributes
            attributes.flags = attributes.flags or 0x480
            (adapter.d.get() as Activity).window.attributes = attributes
            AppUtils.syncOrientationWithRotation(adapter.d.get() as Activity)
        } else {
            val attributes = (adapter.d.get() as Activity).window.attributes
            // Masking with the inverse clears only those two bits and leaves other flags as they
            // were.
            attributes.flags = attributes.flags and 0x480.inv()
            (adapter.d.get() as Activity).window.attributes = attributes
            val activity = adapter.d.get() as Activity
            activity.requestedOrientation = 2
        }
    }

    // The tag-22 value is the spread adapter; d is its activity reference.
    private val SpreadPagerAdapter.d get() = activityRef

    companion object {
        @JvmField
        var instance: TaggedHolder? = null
    }
}
