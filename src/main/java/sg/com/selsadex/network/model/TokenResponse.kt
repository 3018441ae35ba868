package sg.com.selsadex.network.model

/**
 * The answer to PdfTokenApiService's token request; no caller reads a field of it.
 */
class TokenResponse
