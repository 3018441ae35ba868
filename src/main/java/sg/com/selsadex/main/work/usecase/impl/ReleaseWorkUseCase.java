/*
 * Final class with no fields, constructors or methods declared in it.
 */
package sg.com.selsadex.main.work.usecase.impl;

public final class ReleaseWorkUseCase {
}
