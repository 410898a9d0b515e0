/*
 * A shared no-op for any place that needs a () -> Unit.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
