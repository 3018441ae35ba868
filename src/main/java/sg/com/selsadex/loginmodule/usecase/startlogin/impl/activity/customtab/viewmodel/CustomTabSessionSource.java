package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel;

import kotlin.coroutines.Continuation;

public interface CustomTabSessionSource {

    /**
     * Kotlin suspend function: returns the result or a suspension marker.
     */
    Object fetchSession(Continuation callback);

    /**
     * Also suspending; the Continuation is resumed with the refreshed session.
     */
    Object refreshSession(int action, String redirectUri, Continuation callback);
}
