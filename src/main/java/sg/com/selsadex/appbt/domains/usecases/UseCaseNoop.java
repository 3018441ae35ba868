/*
 * Empty final class with no fields or methods.
 */
package sg.com.selsadex.appbt.domains.usecases;

public final class UseCaseNoop
{
}
