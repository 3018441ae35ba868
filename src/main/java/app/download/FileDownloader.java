/*
 * Fetches one URL into a file over HttpURLConnection and reports the outcome as a FetchResult,
 * NotModifiedResult or ErrorResult, so network IOExceptions end in an ErrorResult rather than
 * being thrown. download can write into a parallel temp path and rename the finished file into
 * place. It resumes a partial file with a Range request, sends If-None-Match when an ETag is
 * given, and unwraps gzip bodies. IOExceptions are retried in a loop with growing delays, while an
 * unsuccessful HTTP status may lead to a recursive retry without the custom headers. The read
 * buffer and the auth retry counter are instance state shared by every call on the same object.
 */
package app.download;

import android.util.Log;

import logging.Logger;
import app.storage.FileStorage;
import app.logging.MessageFormatter;

import com.valtalia.enews.authentication.CCIAccessProtocolManager;
import com.valtalia.enews.settings.CCISettingsManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Pure network download logic: fetches a URL into a file.
 * No threading, no queue management, no service lifecycle.
 *
 * <p>Supports resume (HTTP Range), gzip decompression, ETag caching, and retry on network errors.
 */
public final class FileDownloader {

    /**
     * The settings value is in seconds and is read once, when the class is initialised; for
     * example, 30 becomes 30000 ms for both the connect and read timeouts.
     */
    public static final int TIMEOUT_MILLIS = CCISettingsManager.INSTANCE.getSettings().timeout * 1000;
    /**
     * This class only ever increments this counter, so it accumulates across every download call
     * on this instance and caps the header-less retries at two for the object's lifetime.
     */
    public int authRetryCount = 0;
    /**
     * Holds up to 8192 decoded bytes between writes to the output file.
     */
    public final byte[] buffer = new byte[8192];

    /**
     * Downloads {@code url} into {@code objectFile}.
     *
     * @param url        The resource URL
     * @param eTag       Optional ETag from a previous response
     * @param params     Optional custom HTTP headers
     * @param objectFile The destination file
     * @param downloadIntoTempFile If true, writes to a temp file then renames
     * @return a {@link FetchResult} with HTTP headers on success,
     *         {@link NotModifiedResult} on 304, or an {@link ErrorResult} on failure.
     */

    public final DownloadResult download(String url, String eTag, Map params,
                                          File objectFile, boolean downloadIntoTempFile) {
        // Counts IOException failures; the third one ends the loop with an ErrorResult.
        int retryCount = 0;
        File file = objectFile;
        if (downloadIntoTempFile) {
            FileStorage storage = FileStorage.getInstance();
            String path = objectFile.getPath();
            // Maps the destination into the temp tree by cutting off the storage directory prefix.
            // For example, with directory /d and path /d/issue/a.jpg, sub is /issue/a.jpg. The
            // path must start with that directory.
            String sub = path.substring(storage.getDirectory().length());
            file = new File(storage.getTempPath(sub));
        } else if (eTag == null) {
            // An existing file is deleted so the first attempt starts from byte zero. A partial
            // file left by a failed attempt in this loop is resumed. With an ETag the existing
            // file is kept for a 304 and is overwritten from byte zero otherwise.
            objectFile.delete();
        }

        final File destFile = file;
        // Parent folders of the temp or final file are created before the first attempt opens an
        // output stream.
        destFile.getParentFile().mkdirs();

        // Each pass either returns a result or, after a retryable IOException and a sleep, tries
        // the same URL again, picking up any partial file through Range.
        while (true) {
            FileOutputStream outputStream = null;
            HttpURLConnection connection = null;
            // only failures after the URL was parsed, other than local write errors, are retried
            boolean canRetry = false;
            try {
                // A malformed URL throws here while canRetry is still false, so it goes straight
                // to the error result.
                URL requestUrl = new URL(url);
                canRetry = true;
                HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                        URLConnectionInstrumentation.openConnection(requestUrl.openConnection()));
                connection = conn;
                connection.setRequestProperty("Accept-Encoding", "gzip");
                if (eTag != null) {
                    connection.setRequestProperty("If-None-Match", eTag);
                }
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setRequestMethod("GET");
                // With 5000 bytes already on disk this sends "bytes=5000-". Without a temp file
                // and with an ETag, no range is asked for, so the body is rewritten from byte
                // zero.
                if (destFile.exists() && (downloadIntoTempFile || eTag == null)) {
                    connection.setRequestProperty("Range", "bytes=" + destFile.length() + "-");
                    // The partial file holds decoded bytes, so the rest is asked for unencoded: a
                    // range of a gzip body would count compressed bytes.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                }
                // Custom headers are set last, so they replace any same-named header set above,
                // including Range and Accept-Encoding.
                if (params != null && !params.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                        connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                connection.connect();
                int statusCode = connection.getResponseCode();
                // The destination file is left as it is and no body is read.
                if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    return new NotModifiedResult();
                } else if (statusCode == HttpURLConnection.HTTP_OK ||
                        (destFile.exists() && statusCode == HttpURLConnection.HTTP_PARTIAL)) {
                    // This is -1 when the length is unknown. It is used only for the size warning
                    // below, never to stop the read.
                    int totalBytes = connection.getContentLength();
                    InputStream in = null;
                    try {
                        in = connection.getInputStream();
                        boolean isGzipped = "gzip".equalsIgnoreCase(
                                connection.getHeaderField("Content-Encoding"));
                        boolean isChunked = "chunked".equals(connection.getHeaderField("Transfer-Encoding"));
                        // The condition reduces to chunked transfer or a positive length. A gzip
                        // body that is neither is copied without decoding.
                        if (isGzipped && (isChunked || (!isChunked && connection.getContentLength() > 0))) {
                            in = new GZIPInputStream(in, 8192);
                        }
                        File fileToWrite = destFile;
                        // Append mode is on only for 206, so the returned range lands after the
                        // bytes already on disk.
                        outputStream = new FileOutputStream(fileToWrite, statusCode == HttpURLConnection.HTTP_PARTIAL);
                        // Reads accumulate in the buffer until it is full. For example, reads of
                        // 5000 and 3192 bytes trigger one 8192-byte write and reset offset to 0,
                        // and at end of stream the leftover offset bytes are flushed.
                        int offset = 0;
                        while (true) {
                            int size = 8192 - offset;
                            int bytesRead = in.read(buffer, offset, size);

                            if (bytesRead < 0) {
                                outputStream.write(buffer, 0, offset);
                                break;
                            }
                            offset += bytesRead;
                            if (offset == 8192) {
                                try {
                                    outputStream.write(buffer, 0, 8192);
                                } catch (IOException e) {
                                    // A failed local write is not a network problem, so the outer
                                    // handler reports it without retrying.
                                    canRetry = false;
                                    throw e;
                                }
                                offset = 0;
                            }
                        }
                    } catch (Throwable t) {
                        if (in != null) {
                            in.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        throw t;
                    }
                    if (in != null) {
                        in.close();
                    }
                    outputStream.close();
                    long actualSize = destFile.length();
                    // A mismatch is only logged; the file is still treated as complete.
                    if (totalBytes > 0 && actualSize != totalBytes) {
                        Logger.INSTANCE.warn(MessageFormatter.format("Downloaded file size mismatch - " + objectFile.getName() + " Expected: " + totalBytes + ", Got: " + actualSize));
                    }
                    String etagHeader = connection.getHeaderField("Etag");
                    String lastModified = connection.getHeaderField("Last-Modified");
                    objectFile.getParentFile().mkdirs();
                    // A rename happens only in temp-file mode, since otherwise destFile and
                    // objectFile are the same object.
                    if (destFile != objectFile) destFile.renameTo(objectFile);

                    FetchResult fetchResult = new FetchResult();
                    fetchResult.etag = etagHeader;
                    fetchResult.lastModified = lastModified;
                    return fetchResult;
                } else {
                    Logger.INSTANCE.warn(MessageFormatter.format("HTTP request failed with response code=" + statusCode + ": " + url));
                    // The check is only that a header provider exists and that the settings list
                    // some response codes, not that this status is among them. The pre-increment
                    // gives at most two recursive calls while the counter goes 1 and 2, and the
                    // inner call's result is returned as is.
                    if (CCIAccessProtocolManager.INSTANCE.getHeaderProvider() != null &&
                            CCISettingsManager.INSTANCE.getSettings().responseCodes.length > 0 &&
                            ++authRetryCount < 3) {
                        CCIAccessProtocolManager.INSTANCE.getHeaderProvider().getClass();
                        // retry the request without the custom headers
                        return this.download(url, eTag, Collections.EMPTY_MAP, objectFile, downloadIntoTempFile);
                    } else {
                        // errorMessage stays null for HTTP failures.
                        ErrorResult errorResult = new ErrorResult();
                        errorResult.statusCode = statusCode;
                        return errorResult;
                    }
                }
            } catch (IOException e) {
                try {
                    int currentRetry = retryCount + 1;
                    retryCount = currentRetry;
                    // Delays grow by attempt: 5000 ms after the first failure and 10000 ms after
                    // the second. The third failure, or one marked not retryable, is rethrown into
                    // the inner catch.
                    if (currentRetry < 3 && canRetry) {
                        final long delay = currentRetry * 5000L;
                        Log.e(FileDownloader.class.toString(), "Retrying in " + delay + " seconds to download after something went wrong with attempt " + retryCount + " out of 3", e);
                        try {
                            Thread.sleep(delay);
                        } catch (InterruptedException e2) {
                            // An interrupt during the wait gives up at once by rethrowing the
                            // original failure.
                            throw e;
                        }

                    } else {
                        throw e;
                    }
                } catch (IOException e2) {
                    // In temp-file mode the partial file is kept so a later call can resume it
                    // with Range. A direct download removes its incomplete file.
                    if (!downloadIntoTempFile) destFile.delete();
                    String msg = e2.toString();
                    Log.e(FileDownloader.class.toString(), "Something went wrong while downloading and storing", e2);
                    new StringBuilder("Something went wrong while downloading and storing: ").append(e2.getMessage());
                    ErrorResult errorResult = new ErrorResult();
                    // -1 separates local or network failures from real HTTP status codes.
                    errorResult.statusCode = -1;
                    errorResult.errorMessage = msg;
                    return errorResult;
                }
            }
        }
    }

}
