package quiz.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import app.ui.model.SettingItem

// The shrunk names QuizOptionContent reads, mapped to the served API and to SettingItem's fields.

/** Typography.l / m / o: bodySmall, labelLarge, labelSmall. */
internal val Typography.l get() = bodySmall
internal val Typography.m get() = labelLarge
internal val Typography.o get() = labelSmall

/** Color.a: the colour's raw value, as the row reads it before Color(value.toULong()). */
internal val Color.a: Long get() = value.toLong()

/** A settings row's description line: its message. */
internal val SettingItem.description: String get() = message

/** A settings row's action link: its subtitle. */
internal val SettingItem.actionText: String get() = subTitle

/** The icon beside a settings row's title: its icon resource id. */
internal val SettingItem.iconRes: Int get() = iconResourceId
