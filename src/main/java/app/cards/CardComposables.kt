package app.cards

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.compose
import app.card.CardCallbacks
import app.content.ContentData
import app.database2.VideoPlaybackListener
import app.models.tm.AutoplayState
import sg.com.selsadex.composescreen.card.compose.PortraitFullVideoCard
import sg.com.selsadex.composescreen.card.compose.StandardCard
import sg.com.selsadex.composescreen.card.model.VideoData

internal object CardComposables {
	/**
	 * Every start group has a matching end in the same order, and the four remembered slots must
	 * stay in this order so each reads back its own action.
	 */
	fun renderCard(content : ContentData, cardListener: CardCallbacks, modifier: Modifier, composer : Composer, changed : Int) {
		composer.startReplaceableGroup(-1531515869)
		composer.startReplaceableGroup(1005568734)
		// With bits 0x70 clear, 0 xor 0x30 gives 0x30, which is above 0x20, so the composer is
		// asked about cardListener. With 0x20 set the action is rebuilt; with 0x10 set it is
		// reused.
		val flag = ((changed and 0x00000070 xor 0x00000030) > 0x00000020 && composer.changedInstance(cardListener)) || (changed and 0x00000030) == 0x00000020
		var rememberedValue: Any? = composer.rememberedValue()
		if (flag || rememberedValue === Composer.Empty) {
			rememberedValue = CardActionFunction(cardListener, 17)
			composer.updateRememberedValue(rememberedValue)
		}
		composer.endReplaceableGroup()
		var cardViewAction = rememberedValue as (Any?) -> Unit
		composer.startReplaceableGroup(1005574466)
		val flag2 = ((changed and 0x00000070 xor 0x00000030) > 0x00000020 && composer.changedInstance(cardListener)) || (changed and 0x00000030) == 0x00000020
		var rememberedValue2: Any? = composer.rememberedValue()
		if (flag2 || rememberedValue2 === Composer.Empty) {
			rememberedValue2 = CardActionFunction(cardListener, 18)
			composer.updateRememberedValue(rememberedValue2)
		}
		composer.endReplaceableGroup()
		var selectionAction = rememberedValue2 as (Any?) -> Unit
		composer.startReplaceableGroup(1005577600)
		val flag3 = ((changed and 0x00000070 xor 0x00000030) > 0x00000020 && composer.changedInstance(cardListener)) || (changed and 0x00000030) == 0x00000020
		var rememberedValue3: Any? = composer.rememberedValue()
		if (flag3 || rememberedValue3 === Composer.Empty) {
			rememberedValue3 = CardActionFunction(cardListener, 19)
			composer.updateRememberedValue(rememberedValue3)
		}
		composer.endReplaceableGroup()
		var podcastSelectedAction = rememberedValue3 as (Any?) -> Unit
		composer.startReplaceableGroup(1005583806)
		val flag4 = ((changed and 0x00000070 xor 0x00000030) > 0x00000020 && composer.changedInstance(cardListener)) || (changed and 0x00000030) == 0x00000020
		var rememberedValue4: Any? = composer.rememberedValue()
		if (flag4 || rememberedValue4 === Composer.Empty) {
			rememberedValue4 = CardActionFunction(cardListener, 20)
			composer.updateRememberedValue(rememberedValue4)
		}
		composer.endReplaceableGroup()
		composer.compose { StandardCard(content, modifier, cardViewAction, selectionAction, podcastSelectedAction, rememberedValue4 as (Any?) -> Unit) }
		composer.endReplaceableGroup()
	}

	fun renderVideoCard(content: ContentData?, videoData: VideoData, videoState: AutoplayState, listener: VideoPlaybackListener?, flag: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
		composer.startRestartGroup(-2102297782)
		var dirty: Int
		// Each parameter with no state in changed is checked here; the higher value means changed,
		// the lower means unchanged.
		if ((changed and 0x00000006) == 0x00000000) {
			dirty = (if (composer.changedInstance(content)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x00000030) == 0x00000000) {
			dirty = dirty or if (composer.changedInstance(videoData)) 32 else 16
		}
		if ((changed and 0x00000180) == 0x00000000) {
			dirty = dirty or if (composer.changed(videoState)) 256 else 128
		}
		if ((changed and 0x00000c00) == 0x00000000) {
			// Bit 0x1000 chooses instance comparison over equality for listener.
			dirty = dirty or if (if ((changed and 0x00001000) == 0x00000000) composer.changed(listener) else composer.changedInstance(listener)) 2048 else 1024
		}
		if ((changed and 0x00006000) == 0x00000000) {
			dirty = dirty or if (composer.changed(flag)) 16384 else 8192
		}
		// The modifier's bits are always set, so it never prevents skipping.
		dirty = dirty or 0x00030000
		val resultModifier: Modifier?
		// Skip when none of the inputs changed and the composer allows skipping
		if ((0x00012493 and dirty) == 74898 && composer.skipping) {
			// 74898 is 0x12492, so skipping needs each parameter's lower bit set and bit 0x1
			// clear.
			composer.skipToGroupEnd()
			resultModifier = modifier
		} else {
			// The card is an ordinary composable, called through compose { } (its changed bits are not handed on).
			composer.compose { PortraitFullVideoCard(content, videoData, listener, flag, Modifier, videoState) }
			resultModifier = Modifier
		}
		// The scope is given the original changed, not dirty.
		composer.endRestartGroup()?.updateScope(VideoCardUpdate(this, content, videoData, videoState, listener, flag, resultModifier, changed))
	}
}
