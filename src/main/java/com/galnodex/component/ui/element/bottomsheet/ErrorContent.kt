package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.icon.RoundErrorIcon
import com.galnodex.component.ui.element.text.HintSmallText

// Error content composables of the bottom sheet: one shows a fixed text, the other
// shows the error message taken from a state holder.

@Composable
fun ErrorContent(
    modifier: Modifier,
    state: MutableState<BottomSheetData>
) {
    // Reading state.value here makes this recompose when the state changes. A null
    // errorMessage renders nothing, not even an empty row.
    state.value.errorMessage?.let {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RoundErrorIcon()
            // With the text's 2dp start padding, the icon and text end up 6dp apart.
            Spacer(Modifier.width(4.dp))
            HintSmallText(
                text = it,
                modifier = Modifier.padding(start = 2.dp),
                color = LocalAppTheme.current.colors.material.error
            )
        }
    }
}

/**
 * Always renders, even for an empty string.
 */
@Composable
fun ErrorContent(
    text: String
) {
    // Unlike the state-driven overload, this row takes no modifier and is not stretched to full
    // width.
    Row(
        horizontalArrangement =Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        RoundErrorIcon()
        Spacer(Modifier.width(4.dp))
        HintSmallText(
            text = text,
            modifier = Modifier.padding(start = 2.dp),
            color = LocalAppTheme.current.colors.material.error
        )
    }
}
