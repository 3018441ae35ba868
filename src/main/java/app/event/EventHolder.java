/*
 * Offers one shared EventHolder in a public static field, which stays null until some code assigns
 * it.
 */
package app.event;

public final class EventHolder
{
    public static EventHolder instance;
}
