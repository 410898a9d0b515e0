/*
 * Creates and remembers the observable state holder for bottom-sheet data, and draws a hint layout
 * for a bottom sheet. getBottomSheetDataState wraps a BottomSheetData in a new MutableState, and
 * rememberBottomSheetData calls it inside remember so the same holder outlives recomposition.
 * HintContent reads its side paddings from LocalAppTheme and puts a title beside an icon above the
 * hint text.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.R
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.component.utils.ValidateErrorType

const val BEFORE_SEARCH_TIMER_DELAY = 500L

/**
 * Each call makes a new holder, so calling this straight from a composable body would reset the
 * state on every recomposition; rememberBottomSheetData avoids that.
 */
fun getBottomSheetDataState(
    state: BottomSheetDataState,
    errorMessage: String? = null,
    errorType: ValidateErrorType? = null,
): MutableState<BottomSheetData> {
    return mutableStateOf(
        BottomSheetData(
            state,
            errorMessage,
            errorType
        )
    )
}

@Composable
fun rememberBottomSheetData(
    state: BottomSheetDataState,
    errorMessage: String? = null,
    errorType: ValidateErrorType? = null,
): MutableState<BottomSheetData> {
    // remember has no keys, so changed arguments are ignored after the first composition; assign
    // the returned state's value to change it instead.
    return remember { getBottomSheetDataState(state, errorMessage, errorType) }
}

@Composable
fun HintContent(
    title: String,
    hint: String,
    iconId: Int = R.drawable.icon_hint_dog
) {
    val theme = LocalAppTheme.current
    // Only the horizontal padding comes from the theme; top and bottom are fixed at zero.
    val modifier = Modifier.padding(
        PaddingValues(
            start = theme.paddings.bottomSheetCard.start,
            top = 0.dp,
            end = theme.paddings.bottomSheetCard.end,
            bottom = 0.dp
        )
    )
    val contentModifier = modifier.fillMaxWidth()
    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TitleText(
                title,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
                    .weight(1f)
            )
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(46.dp)
            )
        }
        HintText(hint, modifier = Modifier)
    }
}
