/*
 * Builds, once at class load, a table indexed by SharingType ordinal that yields small case
 * labels, so a switch over that enum can read an int instead of the constant.
 */
package app.sharing;

import com.valtalia.enews.protocol.social.SocialSharer;

/**
 * Maps {@link SocialSharer.SharingType} ordinals to switch case labels.
 */
public abstract class SharingTypeSwitchMap {

    public static final int[] $SwitchMap$com$valtalia$enews$protocol$social$SocialSharer$SharingType;

    static {
        // Sized to the enum's constant count, so slots that are not written stay 0. The writes
        // below set slot 1 to 1, slot 2 to 2 and slot 0 to 3.
        int[] switchMap = new int[SocialSharer.SharingType.values().length];
        // Resolving the constant fails with NoSuchFieldError when it is missing at runtime.
        try {
            SocialSharer.SharingType type = SocialSharer.SharingType.MAIL;
            switchMap[1] = 1;
        } catch (NoSuchFieldError unused1) {
        }
        try {
            SocialSharer.SharingType type = SocialSharer.SharingType.MAIL;
            switchMap[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            SocialSharer.SharingType type = SocialSharer.SharingType.MAIL;
            switchMap[0] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$valtalia$enews$protocol$social$SocialSharer$SharingType = switchMap;
    }
}
