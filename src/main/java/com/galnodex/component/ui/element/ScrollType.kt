/*
 * Tags which ScrollDescription kind backs a value: plain ScrollState or lazy list.
 */
package com.galnodex.component.ui.element

enum class ScrollType {
    USUAL,
    LAZY
}
