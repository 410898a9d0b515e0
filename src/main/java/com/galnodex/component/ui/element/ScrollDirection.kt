/*
 * Sealed marker for direction values, so its implementations stay within this package.
 */
package com.galnodex.component.ui.element

sealed interface ScrollDirection
