package app.ui.compose

import app.login.LoginComposeValues

/**
 * The login screen's renderer that Koin definition kind 25 (app.di5.DefinitionFactory) builds and
 * DispatchingLambda registers; it holds the compose values that definition sets.
 */
class ContentRenderer {
    lateinit var composeValues: LoginComposeValues
}
