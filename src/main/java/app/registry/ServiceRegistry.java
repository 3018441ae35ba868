/*
 * Holds process-wide static state: a volatile items array that starts empty, a list of pending
 * items and a logger.
 */
package app.registry;

import java.util.ArrayList;

/**
 * Shared logger and registered items.
 */
public abstract class ServiceRegistry {

    public static volatile ServiceItem[] items = new ServiceItem[0];

    public static final Logger2 logger = new Logger2(0);

    public static final ArrayList<ServiceItem> pendingItems = new ArrayList<>();
}
