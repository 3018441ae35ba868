package sg.com.selsadex.appbt.data.interceptors;

/**
 * Exposes one shared response interceptor instance and adds no behaviour.
 */
public final class ResponseInterceptor extends BaseInterceptor {
    public static final ResponseInterceptor INSTANCE = new ResponseInterceptor();
}
