package sg.com.selsadex.appbt.domains.usecases

/**
 * Resolves an opened link to the address it leads to (see [ExpandUrlComponent.expand]).
 */
typealias ExpandURLUseCase = ExpandUrlComponent
