/*
 * Shows a material's logged quantity against its task quantity as a cart icon plus the two
 * numbers, separated by a small colored dot. It offers a vertical layout built from Row and
 * Column, and a horizontal layout built with ConstraintLayout. Both layouts pass the raw logQty
 * and taskQty to getMaterialLogQtyColors. The primary color of the returned pair tints the icon
 * and the dot, and the secondary color fills the icon background. The numbers are formatted with
 * Float.toString, so 3f is shown as "3.0".
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ColorPair
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.theme.docDetailItemError
import com.galnodex.datamobile.toir.theme.docDetailItemInProcess
import com.galnodex.datamobile.toir.theme.docDetailItemSuccess
import com.galnodex.datamobile.toir.theme.docDetailItemUsual

/**
 * Vertical variant: the icon sits on the left, and beside it a fixed 58dp column stacks the logged
 * quantity, the dot and the task quantity, each centered.
 */
@Composable
fun RepairMaterialDetailHeadQtyIndicatorVertical(
    modifier: Modifier = Modifier,
    logQty: Float? = null,
    taskQty: Float = 0f
) {
    // The colors are chosen from the raw nullable logQty, before orZero is applied, so a null and
    // an explicit 0 both reach the "usual" branch.
    val materialLogQtyColors = getMaterialLogQtyColors(logQty, taskQty)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundIcon(
            modifier = Modifier.size(36.dp),
            contentPadding = PaddingValues(4.dp),
            iconId = R.drawable.icon_quantity_cart,
            iconColor = materialLogQtyColors.primary,
            iconBackground = materialLogQtyColors.secondary,
        )
        Box(
            modifier = Modifier.width(58.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppText(
                    text = logQty.orZero().toString(),
                    style = AppTheme.typography.h4
                )

                Spacer(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .clip(RoundedCornerShape(50))
                        .background(materialLogQtyColors.primary)
                        .size(6.dp)
                )

                AppText(
                    text = taskQty.toString(),
                    style = AppTheme.typography.h4
                )
            }
        }
    }
}

/**
 * Horizontal variant: the icon is centered at the top, and the dot is centered under it. The
 * logged quantity ends at the dot's left edge and the task quantity starts at its right edge, so
 * the dot stays under the icon's center while the numbers grow outward.
 */
@Composable
fun RepairMaterialDetailHeadQtyIndicatorHorizontal(
    modifier: Modifier = Modifier,
    logQty: Float? = null,
    taskQty: Float = 0f
) {
    val logQtyString = logQty.orZero().toString()
    val taskQtyString = taskQty.toString()

    // The 72dp cap leaves room for the 36dp icon, the 4dp margin and the row below it, which is at
    // least 20dp tall because of the dot's box.
    ConstraintLayout(
        modifier = modifier.heightIn(max = 72.dp),
    ) {
        val (iconRef, logQTextRef, dotRef, taskQtyTextRef) = createRefs()

        val materialLogQtyColors = getMaterialLogQtyColors(logQty, taskQty)
        RoundIcon(
            modifier = Modifier.size(36.dp).constrainAs(iconRef) {
                top.linkTo(parent.top)
                // Linking to both parent edges with the default bias centers the icon
                // horizontally.
                linkTo(parent.start, parent.end)
            },
            contentPadding = PaddingValues(4.dp),
            iconId = R.drawable.icon_quantity_cart,
            iconColor = materialLogQtyColors.primary,
            iconBackground = materialLogQtyColors.secondary,
        )

        // Constraints refer to references rather than to declaration order, so this box can link
        // to dotRef before the dot's box is declared.
        Box(
            modifier = Modifier
                .widthIn(min = 58.dp)
                .constrainAs(taskQtyTextRef) {
                    start.linkTo(dotRef.end)
                    top.linkTo(iconRef.bottom, margin = 4.dp)
                },
            contentAlignment = Alignment.CenterStart
        ) {
            AppText(
                text = taskQtyString,
                style = AppTheme.typography.h4
            )
        }

        Box(
            modifier = Modifier
                .constrainAs(dotRef) {
                    // The wrapped width is the 6dp dot plus 6dp of padding on each side, 18dp in
                    // total, centered under the icon.
                    linkTo(iconRef.start, iconRef.end)
                    top.linkTo(iconRef.bottom, margin = 4.dp)
                    width = Dimension.wrapContent
                }
                .heightIn(min = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .clip(RoundedCornerShape(50))
                    .background(materialLogQtyColors.primary)
                    .size(6.dp)
            )
        }

        Box(
            modifier = Modifier
                .constrainAs(logQTextRef) {
                    end.linkTo(dotRef.start)
                    top.linkTo(iconRef.bottom, margin = 4.dp)
                    width = Dimension.wrapContent
                },
            contentAlignment = Alignment.TopStart
        ) {
            AppText(
                text = logQtyString,
                style = AppTheme.typography.h4
            )
        }
    }
}

/**
 * Compares exact float values: with taskQty 5, a logQty of 5 gives success, 7 gives error and 3
 * gives in process. A null or 0 logQty gives "usual" even when taskQty is also 0. It is composable
 * because it reads AppTheme.colors.
 */
@Composable
private fun getMaterialLogQtyColors(logQty: Float?, taskQty: Float): ColorPair {
    return if (logQty == null || logQty == 0f) {
        AppTheme.colors.docDetailItemUsual
    } else if (logQty == taskQty) {
        AppTheme.colors.docDetailItemSuccess
    } else if (logQty > taskQty) {
        AppTheme.colors.docDetailItemError
    } else {
        AppTheme.colors.docDetailItemInProcess
    }
}
