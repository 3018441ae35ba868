/*
 * Declares five named Koin modules, none of which declares any bindings.
 */
package app.di6

import org.koin.dsl.module

object KoinModules {

  val uiModule = module {
  }

  val dataModule = module {
  }

  val domainModule = module {
  }

  val networkModule = module {
  }

  val analyticsModule = module {
  }

}
