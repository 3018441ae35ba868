/*
 * Builds, once at class initialization, a lookup table from RemoteCardSizes ordinal to a small
 * dense case number, so switch code can branch on table[ordinal] instead of on the enum constant
 * itself. The array is sized to the enum's constant count and starts all zero; seventy-two entries
 * are then set to the labels 1 through 72, each in its own try block. Ordinals that are never
 * assigned keep 0, which matches no case label and so falls to a switch's default branch. The
 * finished array is stored into the public field last, and nothing else in the class reads or
 * writes it.
 */
package app.cards2;

import app.enums.RemoteCardSizesCompanion;

import sg.com.selsadex.platformdata.enums.cards.RemoteCardSizes;

// Maps RemoteCardSizes ordinals to switch case labels
public abstract class CardSizeSwitchMap {
	/**
	 * Indexed by ordinal, not by label: an entry holds the case number for that constant, or 0
	 * when the constant has no case of its own. Every consumer shares this one static array
	 * instance.
	 */
	public static final int[] $SwitchMap$sg$com$sph$platformdata$enums$cards$RemoteCardSizes;

	static {
		// Length comes from values(), so the table has one slot per constant. The highest index
		// written below is 95, so the enum must have at least 96 constants. Otherwise the
		// out-of-range write throws ArrayIndexOutOfBoundsException, which these catch blocks do
		// not handle, and class initialization fails.
		int[] map = new int[RemoteCardSizes.values().length];
		// Each assignment sits in its own try, so a NoSuchFieldError raised inside one block skips
		// only that entry; the remaining entries are still written.
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			// Ordinal 62 gets label 1: for a constant whose ordinal is 62, table[62] yields 1 and
			// the switch runs its first case.
			map[62] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[39] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[36] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[3] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[2] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[47] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[9] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[23] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[4] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[5] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[40] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[56] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[1] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			// Labels follow the order the blocks are listed, not ordinal order: ordinal 1 got 13
			// just above and ordinal 0 gets 14 here. Changing a value here therefore changes which
			// case a consumer's switch reaches for that constant.
			map[0] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[24] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[43] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[45] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[60] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[20] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[35] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[30] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[29] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[34] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[46] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[25] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[57] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[58] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[59] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[41] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[63] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[66] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			// Every index in this table is written once and each label from 1 to 72 is used once,
			// so no two constants share a case. A new entry needs an ordinal not yet written and
			// the next free label, 73.
			map[64] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[69] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[70] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[72] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[84] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[91] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[94] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			// Ordinal 95 is the highest slot written. Ordinals 11, 12, 14, 22, 33, 37, 38, 44, 51,
			// 55, 73 to 81 and 86 to 90 are never assigned, so those constants stay 0 and reach
			// the default branch.
			map[95] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[15] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[18] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[13] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[17] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[19] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[10] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[16] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[48] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[50] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[54] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[49] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[61] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[21] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[65] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[68] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[67] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[42] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[71] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[26] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[28] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[8] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[6] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[31] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[32] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[82] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[85] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[92] = 66;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[93] = 67;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[83] = 68;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[52] = 69;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[53] = 70;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			map[27] = 71;
		} catch (NoSuchFieldError e) {}
		try {
			RemoteCardSizesCompanion companion = RemoteCardSizes.Companion;
			// Ordinal 7 gets label 72, the last one, so every table entry lies in the range 0 to
			// 72.
			map[7] = 72;
		} catch (NoSuchFieldError e) {}
		// The array is published only after every entry is written, so once class initialization
		// completes, any reader of the field sees the whole table, never a partial one.
		$SwitchMap$sg$com$sph$platformdata$enums$cards$RemoteCardSizes = map;
	}
}
