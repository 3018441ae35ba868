/*
 * Result subtype carrying a list whose element type is unchecked.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import state.Result

class ListResult(val list: List<*>) : Result()
