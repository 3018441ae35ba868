package sg.com.selsadex.platform.android.panoptes.dispatcher;

import java.util.LinkedHashMap;

import app.config3.PanoptesConfig;

import kotlin.coroutines.Continuation;

import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction;

public interface PanoptesDispatcher {
    void onDestroy();

    void onPause();

    void onResume();

    /**
     * This is a suspending call, so the continuation receives the result and the return value may
     * signal suspension.
     */
    Object dispatchAction(PanoptesAction panoptesAction, Continuation continuation);

    void setListener(PanoptesConfig panoptesConfig);

    Object dispatchWithParams(String str, LinkedHashMap linkedHashMap, Continuation continuation);
}
