/*
 * Wraps the encodedUrl string as a DetailsRowType value.
 */
package sg.com.selsadex.appbt.views.details.fragments

class EncodedUrlEvent(val encodedUrl: String) : DetailsRowType()
