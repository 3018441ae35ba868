package classified

import sg.com.selsadex.dalvovik.models.ClassifiedData

/**
 * What the e-paper page's classified options do: call or text a number, write to an address, open
 * a website.
 */
interface ClassifiedActionHandler {
    fun onPhoneNumberSelected(phoneNumber: String, classifiedData: ClassifiedData, isMessage: Boolean)
    fun onEmailSelected(email: String, classifiedData: ClassifiedData)
    fun onWebsiteSelected(website: String, classifiedData: ClassifiedData)
}
