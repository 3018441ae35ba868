package app.json

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.BannerAdHolder
import app.content.AdsData
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener

/** Composables of the merged facade the restart lambda ComposableLambdaWrapper names (kinds 5 and its default). */
object JsonFactory {
    /** The onboarding's actions: log in, or skip (the listener's onLogin / onSkip). */
    @JvmStatic
    @Composable
    fun OnboardingContent(listener: OnboardingListener, modifier: Modifier) {
        Column(modifier = modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Button(onClick = { listener.onLogin() }) { Text(stringResource(R.string.login)) }
            TextButton(onClick = { listener.onSkip() }) { Text(stringResource(R.string.epaper_onboarding_skip)) }
        }
    }

    /** The banner ad of a placement: its ad unit, sizes and targeting (tags, page), loaded once per placement. */
    @JvmStatic
    @Composable
    fun AdsContent(adsData: AdsData, modifier: Modifier) {
        val context = LocalContext.current
        val holder = remember(adsData) {
            BannerAdHolder(context).apply {
                setAdUnit(adsData.adUnitId, adsData.adPlacementId.ifEmpty { null })
                setAdSizes(adsData.sizes)
                addTargeting("tmtags", adsData.tags)
                addTargeting("page", adsData.page)
                loadAd()
            }
        }
        DisposableEffect(holder) { onDispose { holder.destroy() } }
        key(holder) { AndroidView(factory = { holder.adView }, modifier = modifier.fillMaxWidth()) }
    }
}
