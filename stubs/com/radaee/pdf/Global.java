package com.radaee.pdf;

import android.content.Context;

/**
 * Stand-in for the Radaee PDF SDK's licence activation: there is no licence server here, so every
 * licence is refused and the reader runs unlicensed.
 */
public class Global {
    public static boolean Init(Context context, String company, String email, String licenseKey) {
        return false;
    }
}
