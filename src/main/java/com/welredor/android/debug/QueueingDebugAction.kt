/*
 * Records debug actions into one newest-first history and publishes a full copy of that history
 * after each record. Each recorder method prepends its action while holding a lock on the deque
 * and copies the deque to a list under that same lock. It then sends the copy on a channel that
 * the debugActions flow reads. Events passed as lists are recorded one at a time, so each event
 * yields its own snapshot.
 */
package com.welredor.android.debug

import java.util.Date
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class QueueingDebugAction constructor(
    isOverlay: Boolean,
    private val currentTimeFunc: () -> Long
) : DebugActionRecorder, DebugActionProvider {
    /**
     * 500 is only the starting capacity; nothing here removes entries, so the history keeps
     * growing.
     */
    private val actions = ArrayDeque<DebugAction>(500)
    /**
     * With DROP_OLDEST, send never suspends. The overlay channel buffers up to 500 unread
     * snapshots and discards the oldest beyond that, while the rendezvous one keeps only the
     * latest.
     */
    private val debugActionsChannel = when (isOverlay) {
        true -> Channel<List<DebugAction>>(500, BufferOverflow.DROP_OLDEST)
        false -> Channel<List<DebugAction>>(Channel.RENDEZVOUS, BufferOverflow.DROP_OLDEST)
    }

    /**
     * receiveAsFlow hands each snapshot to only one collector, so several collectors split the
     * stream instead of each seeing every snapshot.
     */
    override val debugActions: Flow<List<DebugAction>> = debugActionsChannel
        .receiveAsFlow()

    override suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>) {
        // The copy is taken inside the lock so concurrent recorders never see a half-updated
        // deque; send stays outside because a suspension point cannot sit in a synchronized block.
        val debugAction = synchronized(actions) {
            actions.addFirst(
                AdRequest(
                    provider,
                    cohortsAttached,
                    Date(currentTimeFunc.invoke())
                )
            )

            actions.toList()
        }

        debugActionsChannel.send(debugAction)
    }

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) {
        val debugAction = synchronized(actions) {
            actions.addFirst(CohortUpdate(currentCohorts, Date(currentTimeFunc.invoke())))

            actions.toList()
        }

        debugActionsChannel.send(debugAction)
    }

    override suspend fun onEventsPublished(events: List<EventPublished>) {
        // For three events on a history of n entries, three snapshots are sent, with sizes n+1,
        // n+2 and n+3.
        for (event in events) {
            val debugAction = synchronized(actions) {
                actions.addFirst(event)

                actions.toList()
            }

            debugActionsChannel.send(debugAction)
        }
    }

    override suspend fun onEventsTracked(events: List<EventTracked>) {
        for (event in events) {
            val debugAction = synchronized(actions) {
                actions.addFirst(event)

                actions.toList()
            }

            debugActionsChannel.send(debugAction)
        }
    }

    override suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult
    ) {
        val debugAction = synchronized(actions) {
            actions.addFirst(
                Identification(
                    tag = tag,
                    alias = alias,
                    expiry = expiry,
                    priority = priority,
                    time = Date(currentTimeFunc.invoke()),
                    insertionResult = insertionResult
                )
            )

            actions.toList()
        }

        debugActionsChannel.send(debugAction)
    }

    override suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse
    ) {
        val debugAction = synchronized(actions) {
            actions.addFirst(
                IdentityPublished(
                    tag = tag,
                    alias = alias,
                    priority = priority,
                    time = Date(currentTimeFunc.invoke()),
                    serverResponse = serverResponse
                )
            )

            actions.toList()
        }

        debugActionsChannel.send(debugAction)
    }

    companion object {
        private val TAG = QueueingDebugAction::class.java.simpleName
    }
}
