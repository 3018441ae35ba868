package app.pdf

import sg.com.selsadex.network.api.PdfApiService

/**
 * The e-paper API client that ApiClientBuilder makes: its service is set after construction.
 */
class PdfApiHolder {
    lateinit var apiService: PdfApiService
}
