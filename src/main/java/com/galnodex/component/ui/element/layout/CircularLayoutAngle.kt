/*
 * Arc endpoint angles: four named sides with fixed values, and Angle for any other value.
 */
package com.galnodex.component.ui.element.layout

sealed class CircularLayoutAngle(val angle: Int) {
    object Left : CircularLayoutAngle(0)
    object Top : CircularLayoutAngle(90)
    object Right : CircularLayoutAngle(180)
    object Bottom : CircularLayoutAngle(270)
    data class Angle(val value: Int) : CircularLayoutAngle(value)
}
