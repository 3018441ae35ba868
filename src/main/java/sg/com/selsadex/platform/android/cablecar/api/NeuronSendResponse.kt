/*
 * Reply body of a send call; token and message may each be null.
 */
package sg.com.selsadex.platform.android.cablecar.api

data class NeuronSendResponse(val token: String?, val message: String?)
