/*
 * Final class with an empty body: no fields, constructors or methods.
 */
package sg.com.selsadex.main.work.usecase.impl;

public final class ScheduleWorkUseCase {
}
