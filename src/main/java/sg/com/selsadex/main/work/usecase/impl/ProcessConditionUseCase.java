/*
 * Final class with no members; ProcessConditionUseCaseImpl.getProcessCondition returns it.
 */
package sg.com.selsadex.main.work.usecase.impl;

public final class ProcessConditionUseCase {
}
