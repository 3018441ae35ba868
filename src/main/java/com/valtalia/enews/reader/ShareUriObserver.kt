package com.valtalia.enews.reader

import android.content.Intent
import android.net.Uri
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Receives the page URIs of ShareContentTask(SHARE) and opens the share chooser with them; an
 * empty selection shares nothing.
 */
class ShareUriObserver(val fragment: PagesFragment_) : Observer<Any?> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(value: Any) {
        val uris = ArrayList((value as List<*>).map { if (it is Uri) it else Uri.parse(it.toString()) })
        if (uris.isEmpty() || !fragment.isAdded) return
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(Intent.createChooser(intent, null))
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
