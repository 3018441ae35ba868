package com.welredor.android.context;

/**
 * Tells which platform the SDK runs on.
 */
public interface PlatformProvider {
    Platform getPlatform();
}
