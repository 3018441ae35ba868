package app.casting

/** What DevicesViewModel.liveData carries to the devices sheet. */
abstract class PaperBoy

/** The devices on offer: the phone itself first, then the cast routes. */
class Standby(val devices: List<Any>) : PaperBoy()

/** The phone entry was rebuilt (its connected Bluetooth devices changed). */
class ContentRenderer(val device: ListenOnDevice) : PaperBoy()

/** The kind of device a ListenOnDevice stands for. */
sealed class DeviceType

/** The phone itself, with its connected Bluetooth devices. */
object LocalDeviceType : DeviceType()

/** A media route (a cast device). */
object RouteDeviceType : DeviceType()
