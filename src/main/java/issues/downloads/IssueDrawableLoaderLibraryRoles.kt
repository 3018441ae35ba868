/*
 * Serves Glide loader and drawable roles chosen by kind. createLoader with kind 0 wraps the
 * context with this object as source. Any other kind asks the factory for an
 * Int-to-AssetFileDescriptor source and wraps that instead. Drawables always resolve through
 * getDrawableCompat with the stored context.
 */
package issues.downloads

import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.ui.helpers.getDrawableCompat

/**
 * Glide's resource-id loader factory and drawable decoder, which the shrinker merged into
 * IssueDrawableLoader (library internals, out of the build; Glide is served).
 */
class IssueDrawableLoaderLibraryRoles(context: android.content.Context, kind: Int) : DrawableResourceSource, ResourceSourceMarker {
    val kind: Int = kind
    val context: android.content.Context = context

    override fun createLoader(factory: ResourceFactory): ResourceSource {
        return when (kind) {
            0 -> ArgumentSpec(context, this)
            else -> {
                // Int::class.javaObjectType is the boxed Integer class, which is the type the
                // factory is asked to match.
                val source = factory.build(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                ArgumentSpec(context, source)
            }
        }
    }

    override fun getResourceClass(): Class<out Any> {
        return Drawable::class.java
    }

    override fun recycle(data: Any?) {
        val drawable = data as Drawable
    }

    override fun loadDrawable(resources: Resources?, resourceId: Int, theme: Resources.Theme?): Any? {
        // The resources argument is not read. The drawable comes from the stored context and the
        // given theme.
        return getDrawableCompat(context, context, resourceId, theme)
    }

}
