/*
 * A private click handler object that does nothing when invoked.
 */
package com.galnodex.component.ui.element.button

private object LicenseRoundButtonSampleClick : ()  -> Unit { override fun invoke() = Unit }
