package sg.com.selsadex.appbt.casting;

import kotlinx.coroutines.flow.H_2;
import kotlinx.coroutines.flow.i_2;

public final class CastingCommandFlow {
    /**
     * One flow per instance, created at construction.
     */
    public final H_2 commandFlow = i_2.b(0, 0, null, 7);
}
