package sg.com.selsadex.appbt.data.interceptors

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.utils.AppUtils

class UserAgentInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        // Determine if the device is a tablet or phone
        val config: Resources? = AppUtils.applicationContext.resources
        // Falls back to "phone" when resources are null or the is_tablet flag is false.
        val deviceType = if (config != null && config.getBoolean(R.bool.is_tablet)) "tablet" else "phone"

        // Get the app version
        val appVersion = AppUtils.getVersionInfo(context)

        // Get the Android version
        val androidVersion = Build.VERSION.SDK_INT

        // Get the device model
        val deviceModel = Build.MODEL

        // Header values may not contain line breaks
        val newUserAgent = """
            $appVersion 
            ($deviceType; Android $androidVersion; $deviceModel)
        """.trimIndent().replace("\n", "")

        // header() replaces any User-Agent already set on the request.
        request.header("User-Agent", newUserAgent)
        return chain.proceed(OkHttp3Instrumentation.build(request))
    }
}
