package quiz.ui

import app.ui.model.SettingItem

// The names QuizOptionContent reads, mapped to SettingItem's fields.

/** A settings row's description line: its message. */
internal val SettingItem.description: String get() = message

/** A settings row's action link: its subtitle. */
internal val SettingItem.actionText: String get() = subTitle

/** The icon beside a settings row's title: its icon resource id. */
internal val SettingItem.iconRes: Int get() = iconResourceId
