/*
 * The up and down values that both descriptions can report.
 */
package com.galnodex.component.ui.element

enum class VerticalScrollDirection : ScrollDirection {
    UP,
    DOWN,
}
