/*
 * Left and right values of the ScrollDirection interface.
 */
package com.galnodex.component.ui.element

enum class HorizontalScrollDirection : ScrollDirection {
    LEFT, RIGHT
}
