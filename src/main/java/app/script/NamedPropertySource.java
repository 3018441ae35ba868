/*
 * Adds a name to a property source, so a source can be identified as well as queried.
 */
package app.script;

public interface NamedPropertySource extends PropertySource {
    String getName();
}
