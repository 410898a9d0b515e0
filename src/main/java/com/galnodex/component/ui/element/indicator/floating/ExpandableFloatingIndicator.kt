package com.galnodex.component.ui.element.indicator.floating

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.colors.ShadowColor
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.element.text.SmallText

/**
 * A composable that displays multiple expandable floating indicators in a column.
 *
 * @param modifier Modifier to be applied to the column.
 * @param indicators List of floating indicators to be displayed.
 * @param collapseInScroll Whether indicators should collapse when scrolling.
 * @param scrollInProgress Whether scrolling is currently in progress.
 */
@Composable
fun ExpandableFloatingIndicators(
  modifier: Modifier,
  indicators: List<FloatingIndicator>,
  collapseInScroll: Boolean,
  scrollInProgress: Boolean = false,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Each item gets its own expansion state from the overload's remembered default, and that
    // state is tied to the item's position in the list, not to the item. Reordering the list
    // leaves expanded states in place.
    indicators.forEach { indicator ->
      ExpandableFloatingIndicator(
        modifier = Modifier,
        indicator = indicator,
        collapseInScroll = collapseInScroll,
        scrollInProgress = scrollInProgress,
      )
      // The spacer follows every item, so there is an 8dp gap after the last one too.
      Spacer(Modifier.height(8.dp))
    }
  }
}

/**
 * A composable that displays a single expandable floating indicator with custom icon and content.
 *
 * @param modifier Modifier to be applied to the indicator.
 * @param indicator The indicator data containing title, icon, and colors.
 * @param isExpanded Mutable state controlling whether the content is visible.
 * @param collapseInScroll Whether the indicator should collapse when scrolling.
 * @param scrollInProgress Whether scrolling is currently in progress.
 * @param shape Custom shape for the indicator.
 * @param elevation Elevation shadow for the indicator.
 * @param shadowColor Color of the shadow.
 * @param icon Composable slot for the icon.
 * @param content Composable slot for the expandable content.
 */
@Composable
fun ExpandableFloatingIndicator(
  modifier: Modifier,
  indicator: FloatingIndicator,
  isExpanded: MutableState<Boolean> = remember { mutableStateOf(false) },
  collapseInScroll: Boolean,
  scrollInProgress: Boolean,
  shape: Shape = LocalAppTheme.current.shapes.floatingIndicator,
  elevation: Dp = LocalAppTheme.current.sizes.elevation.floatingIndicator,
  shadowColor: ShadowColor = LocalAppTheme.current.colors.shadow,
  icon: @Composable (FloatingIndicator) -> Unit,
  content: @Composable (FloatingIndicator) -> Unit,
) {
  // The effect exists only while collapseInScroll is true. It restarts whenever scrollInProgress
  // changes.
  if (collapseInScroll) {
    LaunchedEffect(scrollInProgress) {
      // This only collapses when a scroll starts. Nothing re-expands the indicator when scrolling
      // stops.
      if (scrollInProgress && isExpanded.value) {
        isExpanded.value = false
      }
    }
  }

  // The background comes after the shadow, so it is clipped to the shape only while the elevation
  // is above zero. At zero elevation the background is drawn as a plain rectangle.
  Row(
    modifier = modifier
      .shadow(
        elevation = elevation,
        shape = shape,
        ambientColor = shadowColor.ambient,
        spotColor = shadowColor.spot,
      )
      .background(indicator.colors.secondary),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon is always shown, and only the content animates. This keeps the toggle reachable
    // while collapsed.
    icon(indicator)
    AnimatedVisibility(
      visible = isExpanded.value,
    ) {
      content(indicator)
    }
  }
}

/**
 * A convenience overload for expandable floating indicator with default icon and content.
 *
 * @param modifier Modifier to be applied to the indicator.
 * @param indicator The indicator data containing title, icon, and colors.
 * @param isExpanded Mutable state controlling whether the content is visible.
 * @param collapseInScroll Whether the indicator should collapse when scrolling.
 * @param scrollInProgress Whether scrolling is currently in progress.
 * @param shape Custom shape for the indicator.
 * @param elevation Elevation shadow for the indicator.
 * @param shadowColor Color of the shadow.
 */
@Composable
fun ExpandableFloatingIndicator(
  modifier: Modifier,
  indicator: FloatingIndicator,
  isExpanded: MutableState<Boolean> = remember { mutableStateOf(false) },
  collapseInScroll: Boolean,
  scrollInProgress: Boolean,
  shape: Shape = LocalAppTheme.current.shapes.floatingIndicator,
  elevation: Dp = LocalAppTheme.current.sizes.elevation.floatingIndicator,
  shadowColor: ShadowColor = LocalAppTheme.current.colors.shadow,
) {
  // Both slots read and write the same isExpanded state. A caller that passes its own state can
  // open or close the indicator from outside.
  ExpandableFloatingIndicator(
    modifier = modifier,
    indicator = indicator,
    isExpanded = isExpanded,
    collapseInScroll = collapseInScroll,
    scrollInProgress = scrollInProgress,
    shape = shape,
    elevation = elevation,
    shadowColor = shadowColor,
    icon = {
      RoundIcon(
        Modifier
          .size(36.dp)
          .padding(4.dp),
        PaddingValues(6.dp),
        indicator.icon,
        indicator.colors.primary,
        Color.White,
      ) { isExpanded.value = !isExpanded.value }
    },
    content = {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        // The weight lets the title take the remaining width, which pushes the action text to the
        // end.
        SmallText(
          text = indicator.title,
          modifier = Modifier
            .weight(1f)
            .padding(horizontal = 4.dp),
          color = indicator.colors.primary,
          textAlign = TextAlign.Start,
        )
        // The action appears only when it has both a click handler and non-empty text. If either
        // is missing, the action is hidden, not shown disabled.
        if (indicator.actionClick != null && !indicator.actionText.isNullOrEmpty()) {
          SmallText(
            text = indicator.actionText,
            modifier = Modifier
              .wrapContentWidth()
              .padding(start = 4.dp, end = 16.dp)
              .clickable(enabled = true, onClick = indicator.actionClick),
            color = indicator.colors.primary,
            decoration = TextDecoration.Underline,
            textAlign = TextAlign.End,
          )
        }
      }
    },
  )
}
