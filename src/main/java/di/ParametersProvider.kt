package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The Koin parameters of a screen's definitions: its [owner] ([kind] 14 the e-paper cover pager
 * fragment, 15 the pager's views).
 */
class ParametersProvider(private val owner: Any, private val kind: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(owner)
}
