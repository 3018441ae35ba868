/*
 * Holds one EmptyDescriptorImpl, created at class initialization and shared through instance.
 */
package app.support2;

import app.download.descriptor.EmptyDescriptorImpl;

public abstract class SharedStoreHolder {
    public static final EmptyDescriptorImpl instance = new EmptyDescriptorImpl();
}
