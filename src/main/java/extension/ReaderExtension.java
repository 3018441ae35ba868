package extension;

/**
 * A reader extension that a host app may register with ExternalLibServiceHandler; ReaderActivity
 * looks it up by this type.
 */
public interface ReaderExtension
{
}
