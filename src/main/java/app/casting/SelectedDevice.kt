/*
 * A PaperBoy message that carries the device now selected.
 */
package app.casting

class SelectedDevice(val selected: ListenOnDevice) : PaperBoy()
