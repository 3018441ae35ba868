package sg.com.selsadex.appbt.views.bnavigation.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import sg.com.selsadex.appbt.R

/**
 * The splash: the app's logo in the middle of the screen while the splash decides where to go.
 */
@Composable
fun SplashScreen() {
    Box(Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) {
        Image(painterResource(R.drawable.ic_logo), contentDescription = null)
    }
}
