/*
 * Final class that declares no fields, constructors or methods of its own.
 */
package sg.com.selsadex.main.work.usecase.impl;

public final class PurgeWorkUseCase {
}
