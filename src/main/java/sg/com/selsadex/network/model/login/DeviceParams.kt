/*
 * Holds five device and OS strings, each empty by default; the constructor is private, so
 * instances come only from the nested Builder, whose setters each store one value and return the
 * same Builder for chaining.
 */
package sg.com.selsadex.network.model.login

class DeviceParams private constructor(
    val deviceCode: String = "",
    val deviceId: String = "",
    val deviceName: String = "",
    val osName: String = "",
    val osVersion: String = ""
) {
    data class Builder(
        private var deviceCode: String = "",
        private var deviceId: String = "",
        private var deviceName: String = "",
        private var osName: String = "",
        private var osVersion: String = "",
    ) {
        /**
         * Each call makes a new DeviceParams from the Builder's current values, so one Builder can
         * be changed and built again without altering earlier results.
         */
        fun build() = DeviceParams(deviceCode, deviceId, deviceName, osName, osVersion)

        fun setDeviceCode(deviceCode: String): Builder {
            this.deviceCode = deviceCode
            return this
        }

        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setDeviceName(deviceName: String): Builder {
            this.deviceName = deviceName
            return this
        }

        fun setOsName(osName: String): Builder {
            this.osName = osName
            return this
        }

        fun setOsVersion(osVersion: String): Builder {
            this.osVersion = osVersion
            return this
        }
    }
}
