package com.galnodex.component.ui.element.icon

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme

/**
 * What an [AppIcon] draws.
 */
object AppIcon {
    sealed interface Icon {
        data class Vector(val imageVector: ImageVector) : Icon
    }
}

/**
 * Kit icon in the hint colour unless a tint is given.
 */
@Composable
fun AppIcon(
    icon: AppIcon.Icon,
    modifier: Modifier = Modifier,
    tint: Color = LocalAppTheme.current.colors.hint,
    contentDescription: String? = null,
) {
    when (icon) {
        is AppIcon.Icon.Vector -> Icon(
            imageVector = icon.imageVector,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = tint,
        )
    }
}

/**
 * Vector icons of the kit, by style.
 */
object AppIcons {
    object Outlined {
        /** A route: a start point and an end point joined by a winding line. */
        val Routing: ImageVector by lazy {
            ImageVector.Builder(
                name = "Outlined.Routing",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                path(stroke = SolidColor(Color.Black), strokeLineWidth = 2f) {
                    moveTo(8f, 19f)
                    horizontalLineTo(15.5f)
                    arcToRelative(3.5f, 3.5f, 0f, false, false, 0f, -7f)
                    horizontalLineTo(8.5f)
                    arcToRelative(3.5f, 3.5f, 0f, false, true, 0f, -7f)
                    horizontalLineTo(16f)
                }
                path(fill = SolidColor(Color.Black)) {
                    moveTo(6f, 17f)
                    arcToRelative(2f, 2f, 0f, true, true, 0f, 4f)
                    arcToRelative(2f, 2f, 0f, true, true, 0f, -4f)
                    close()
                    moveTo(18f, 3f)
                    arcToRelative(2f, 2f, 0f, true, true, 0f, 4f)
                    arcToRelative(2f, 2f, 0f, true, true, 0f, -4f)
                    close()
                }
            }.build()
        }
    }
}
