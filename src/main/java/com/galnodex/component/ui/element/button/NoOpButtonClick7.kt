/*
 * File-private zero-argument callable whose invoke does nothing and returns Unit.
 */
package com.galnodex.component.ui.element.button

private class NoOpButtonClick7 : Function0<Unit> {
    override fun invoke() { }
}
