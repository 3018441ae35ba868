package sg.com.selsadex.appbt.views.notification

import state.SectionComponents

/** Push notifications are on: the topic rows can be toggled. */
internal object NotificationFirstState : SectionComponents()

/** Push notifications are off: the topic rows are disabled and dimmed. */
internal object NotificationSecondState : SectionComponents()
