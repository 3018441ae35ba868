package sg.com.selsadex.platform.android.cablecar;

public interface CableCarIdentifierSource {
    /**
     * Single accessor that returns the identifier string.
     */
    String getIdentifier();
}
