package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

/** Default contentType lambda for LazyListScope.items.
 *
 * contentType = { null }
 */
object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets the same null content type, whatever the item.
     */
    override fun invoke(item: Any?): Nothing? = null
}
