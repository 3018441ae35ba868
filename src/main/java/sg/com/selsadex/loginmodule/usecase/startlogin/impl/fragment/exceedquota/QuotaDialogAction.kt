/*
 * When invoked, the action branches on actionId, and both branches follow the same order: record a
 * click event if the login module has an analytics listener, then act. The event is built from the
 * view model's login data, gets the quota-exceeded attributes, and is tagged as either cancel or
 * customer service. Cancel then sends a back press to the hosting activity. The support path needs
 * both an activity and mailing data, writes a plain-text device report into a mailto intent, and
 * shows a toast when no app can handle it.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import sg.com.selsadex.appbt.views.login.QuotaExceededTracker
import sg.com.selsadex.bigbrother.core.data.ClickLabel
import sg.com.selsadex.bigbrother.core.data.ClickTitle
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.loginmodule.callbacks.QuotaExceededListenerImpl

/**
 * Click action of the quota exceeded screen: action 0 cancels the screen,
 * any other action opens a support e-mail with device details.
 */
class QuotaDialogAction(private val callbacks: QuotaExceededListenerImpl, private val actionId: Int): () -> Unit {

    override operator fun invoke() {
        when(actionId){
            0 -> {
                // Only this branch casts, so a cancel click requires loginModuleApi to be a
                // LoginManager; any other implementation throws ClassCastException here, before
                // anything is tracked.
                val loginModuleApi = (callbacks.loginModuleApi as LoginManager)
                // getLoginData never returns null; it substitutes an empty GALoginData when the
                // quota data carries none.
                val gaLoginData = callbacks.viewModel.getLoginData()
                // With no analytics listener, tracking is skipped but the back press below still
                // runs.
                loginModuleApi.analyticsListener?.let { analyticsListener ->
                    val tracker = analyticsListener.getLoginViewModel()
                    val event = tracker.analyticHelper.visitorData(
                        gaLoginData.aoVisitorId,
                        gaLoginData.serviceFlags)
                    QuotaExceededTracker.applyQuotaExceededAttributes(event)
                    // The cancel label is added to the labels already on the event, after the
                    // quota attributes have been applied.
                    event.clickLabels = event.clickLabels + ClickLabel.CANCEL.value
                    event.clickTitle = ClickTitle.CANCEL.value
                    tracker.trackCustomAction(event)
                }
                // If the activity is gone, the click is tracked but nothing else happens.
                callbacks.activity?.onBackPressed()
            }
            else -> {
                // Without an activity this branch returns before tracking, unlike the cancel
                // branch.
                val context = callbacks.activity ?: return
                val loginModuleApi = callbacks.loginModuleApi
                val quotaSessionSelectionViewModel = callbacks.viewModel
                val gaLoginData = quotaSessionSelectionViewModel.getLoginData()
                loginModuleApi.analyticsListener?.let { analyticsListener ->
                    val tracker = analyticsListener.getLoginViewModel()
                    val event = tracker.analyticHelper.visitorData(
                        gaLoginData.aoVisitorId,
                        gaLoginData.serviceFlags)
                    QuotaExceededTracker.applyQuotaExceededAttributes(event)
                    event.clickLabels = event.clickLabels + ClickLabel.CUSTOMER_SERVICE.value
                    event.clickTitle = ClickTitle.CUSTOMER_SERVICE.value
                    tracker.trackCustomAction(event)
                }

                // The click is already tracked at this point, so missing mailing data records the
                // event but opens no e-mail.
                val mailingData = quotaSessionSelectionViewModel.quotaData.mailingData ?: return
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    // A bare mailto URI with ACTION_SENDTO limits handlers to e-mail apps; the
                    // address goes in EXTRA_EMAIL below.
                    data = Uri.parse("mailto:")
                }
                val recipient = mailingData.recipient
                val subject = mailingData.subject
                val appName = mailingData.appName
                val emailBody = StringBuilder()

                // Five empty lines leave room for the user's own message above the device section.
                repeat(5){
                    emailBody.appendLine()
                }
                emailBody.appendLine("-----------------------------------------------------------")
                emailBody.appendLine("${context.resources.getString(R.string.alert_dialog_support_device_line)}")
                emailBody.appendLine("-----------------------------------------------------------")
                val emailBodyResValue = "${context.resources.getString(R.string.support_device_line_end_of_line)}"
                emailBody.appendLine(emailBodyResValue)

                val hardwareId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                emailBody.appendLine("Device ID: $hardwareId")

                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapability = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Checks run in order, so a network reporting both cellular and Wi-Fi transports
                // is labelled Cellular; no active network gives null capabilities and Unknown.
                val networkType = when {
                    networkCapability == null -> "Unknown"
                    networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                    networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wifi"
                    networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                    else -> "Unknown"
                }
                emailBody.appendLine("Network Type: $networkType")

                val osVersion = Build.VERSION.SDK_INT
                emailBody.appendLine("OS Version: Android_$osVersion")

                val packageManager = context.packageManager
                val packageName = context.packageName
                val packageInfo = when {
                    // API 33 and up need the PackageInfoFlags overload; both calls ask for no
                    // extra flags.
                    osVersion >= Build.VERSION_CODES.TIRAMISU -> packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                    else -> packageManager.getPackageInfo(packageName, 0)
                }
                // Joins the version name and the long version code with a dot, e.g. name 2.1 and
                // code 45 give 2.1.45.
                val appVersion = try {
                    "${packageInfo.versionName}.${packageInfo.longVersionCode}"
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }
                emailBody.appendLine("App Version: $appVersion")
                // The appName from the mailing data is formatted into the app_name_res string.
                emailBody.appendLine("App Name: ${context.resources.getString(R.string.app_name_res, appName)}")
                emailBody.appendLine("-----------------------------------------------------------")
                emailBody.appendLine("")
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody.toString())
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                try {
                    // If no app handles the intent, ActivityNotFoundException is caught and a
                    // short toast is shown instead of a crash.
                    context.startActivity(emailIntent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.alert_dialog_email_app_not_found),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }
}
