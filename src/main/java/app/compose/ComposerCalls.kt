package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/*
 * Hand-driven bodies hold a Composer and pass it, with its flags, the way the Compose compiler's
 * output does. Under the Compose plugin such a body cannot hand that composer to a @Composable
 * function itself, so it calls the function inside one of these blocks: the plugin compiles the
 * block as a composable lambda, which runs on the composer the body holds.
 */

/** Composes [content] on this composer. */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

/** Reads a composable value (a theme value, a resource, remembered state) on this composer. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.read(value: @Composable () -> T): T = (value as (Composer, Int) -> T)(this, 0)
