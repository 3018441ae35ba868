package sg.com.selsadex.appbt.data.interceptors;

/**
 * Exposes one shared request interceptor instance and adds no behaviour.
 */
public final class RequestInterceptor extends BaseInterceptor {
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();
}
