/*
 * Checks how errors are stored and published. ErrorRecorder writes ErrorEntity rows to an
 * in-memory Room database under a quota per period, reading the time from an injected lambda.
 * ErrorPublisher watches the unpublished rows and posts them in batches to ErrorsApi on a
 * MockWebServer. It keeps a batch the server failed on and drops one the server refused. The
 * database and server belong to the test instance and are closed after each test.
 */
package com.welredor.android.internal.errorreporting

import androidx.room.Room
import arrow.core.Either
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.context.Platform
import com.welredor.android.db.WelredorDatabase
import com.welredor.android.eventually
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welredor.android.common.moshi.DateAdapter
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorReportingTest {
    /**
     * An in-memory database, so each test starts with no stored errors.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WelredorDatabase::class.java).build()
    private val dao = database.errorDao()
    private val server = MockWebServer()

    @After
    fun close() {
        server.shutdown()
        database.close()
    }

    /**
     * Only the message and time vary. The two-line stack trace "a\nb" is sent as the array
     * ["a","b"].
     */
    private fun error(message: String, time: Long) = ErrorEntity(
        platform = Platform.ANDROID, sdkVersion = "v1", qlRuntimeVersion = null, welredorJavascriptVersion = null,
        timeStamp = Date(time), userId = "user-1", errorMessage = message, stackTrace = "a\nb", additionDetails = null,
        hostApp = null, device = null
    )

    @Test
    fun errorsAreKeptUpToTheQuotaOfTheirPeriod() = runBlocking {
        var now = 100_000L
        // The clock lambda reads now at each call, so moving now later moves the recorder's clock
        // too.
        val recorder = ErrorRecorder(dao, ConfigProvider(SdkConfiguration(errorQuotaLimit = 2, errorQuotaPeriodInSeconds = 60)), { now })

        assertEquals(Either.Right(Unit), recorder.recordError(error("first", now)))
        assertEquals(Either.Right(Unit), recorder.recordError(error("second", now)))
        // A limit of 2 per 60 s: the third error in the same period is refused with
        // Left(ErrorQuotaReached) and is not stored.
        assertEquals(Either.Left(ErrorRecorder.RecordErrorFailure.ErrorQuotaReached), recorder.recordError(error("third", now)))

        // Past the period the old errors are dropped, which makes room again.
        now += 61_000
        // At 161_000 ms the first two errors are older than 60 s and get dropped, so "fourth" is
        // the only row left.
        assertEquals(Either.Right(Unit), recorder.recordError(error("fourth", now)))
        assertEquals(listOf("fourth"), dao.unpublishedErrors().first().map { it.errorMessage })
    }

    @Test
    fun aBatchRefusedByTheServerIsDroppedAndOneThatFailedIsSentAgain() {
        // The replies are served in request order: the first batch gets 500, the second 400 and
        // the third 200.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(400))
        server.enqueue(MockResponse().setResponseCode(200))
        val moshi = Moshi.Builder().add(DateAdapter).add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(ErrorsApi::class.java)
        val scope = CoroutineScope(Dispatchers.IO)
        // publish keeps running until the scope is cancelled at the end of the test.
        scope.launch { ErrorPublisher(dao, api, NetworkErrorHandler(Observable.just(true), Logger()), Logger()).publish() }

        // Waits up to 10 s for the next request and parses its body as the JSON array of errors.
        fun sentErrors() = JSONArray(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8())
        runBlocking { dao.reportError(error("a", 1)) }
        // The lone "a" gets the 500, so it stays unpublished.
        assertEquals(1, sentErrors().length())
        runBlocking { dao.reportError(error("b", 2)) }
        // "a" is sent again together with "b", and this batch gets the 400.
        val second = sentErrors()
        assertEquals(listOf("a", "b"), List(second.length()) { second.getJSONObject(it).getString("errorMessage") })
        assertEquals("[\"a\",\"b\"]", second.getJSONObject(0).getJSONArray("stack").toString())
        // The refused batch is removed, not kept for another try.
        eventually { runBlocking { dao.unpublishedErrors().first().isEmpty() } }
        runBlocking { dao.reportError(error("c", 3)) }
        // "c" goes alone, since nothing older is left, and the 200 clears it.
        assertEquals(1, sentErrors().length())
        eventually { runBlocking { dao.unpublishedErrors().first().isEmpty() } }
        scope.cancel()
    }
}
