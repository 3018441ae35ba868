package sg.com.selsadex.platform.android.epaper

import paperboy.PaperBoyEvent

/**
 * A receiver of the replica reader's events (EventNotifier.eventReceivers): each event is handed to
 * callback as a PaperBoyEvent.
 */
class EventReceiver(val callback: (PaperBoyEvent) -> Unit)
