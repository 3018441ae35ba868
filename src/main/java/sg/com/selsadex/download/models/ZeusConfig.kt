package sg.com.selsadex.download.models

import io.reactivex.internal.functions.ValueHolder
import api.DownloadNetwork
import retrofit2.Retrofit
import sg.com.selsadex.download.data.networks.IDownloadService

/**
 * Configurations for zeus download manager
 */
data class ZeusConfig(var network: DownloadNetwork = ValueHolder(Retrofit.Builder().baseUrl("http://localhost.com").build().create(IDownloadService::class.java), 13), var concurrencyLimit: Int = 1, var namespace: String = "")
