/*
 * Looks up string resources by id through the app-wide context.
 */
package unnamed

import com.garrilix.common.app.AppContext

object StringResources {
    @JvmStatic
    fun getString(id: Int): String = AppContext.context.getString(id)
}
