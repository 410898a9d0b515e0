/*
 * Resources provider for previews that forwards each call to the given Context, so preview text
 * comes from the app's real string, array and plural resources.
 */
package com.galnodex.datamobile.toir.theme.preview

import android.content.Context
import com.galnodex.component.provider.ResourcesProvider

class PreviewResourcesProvider(private val context: Context) : ResourcesProvider {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any): String {
        return context.getString(id, *formatArgs)
    }

    override fun getStringArray(id: Int): Array<String> {
        return context.resources.getStringArray(id)
    }

    /**
     * quantity selects the plural form under the current locale's rules; formatArgs then fill that
     * form's placeholders.
     */
    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        return context.resources.getQuantityString(id, quantity, *formatArgs)
    }
}
