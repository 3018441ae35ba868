package sg.com.selsadex.platform.android.epaper.ui.share

import androidx.compose.material3.d_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

// Non-static lambda (captures 1 value)
internal class ErrorDialogLambda(private val onErrorDismiss: () -> Unit) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // Uses mask 0xb compared with 2, not 0x51; otherwise passes onErrorDismiss and
        // DialogScreenLambdas.dialogScreenLambda to d_2.b.
        if ((changed and 0xb) == 2 && (composer as n_2).y()) composer.L()
        else d_2.b(onErrorDismiss, null, false, null, null, null, null, null, null, DialogScreenLambdas.dialogScreenLambda, composer, 805306368, 510)
    }
}
