/*
 * Pairs each subscriber kind with an integer code, and toType reverses toInt.
 */
package sg.com.selsadex.loginmodule.external.data

enum class SubscriberType(private val value: Int) {
    NON(0),
    PRINT(1),
    DIGITAL(2),
    IAP(3);

    fun toInt(): Int {
        return value
    }

    companion object {
        fun toType(value: Int): SubscriberType {
            for (type in values()) {
                if (type.toInt() == value) {
                    return type
                }
            }

            // Any code outside 0 to 3, such as 7 or -1, gives NON.
            return NON
        }
    }
}
