package sg.com.selsadex.appbt.data.interceptors;

/**
 * Acts as the abstract base for the interceptor singletons and declares no members.
 */
public abstract class BaseInterceptor {
}
