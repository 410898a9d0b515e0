package com.galnodex.component.ui.element.text

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox

/**
 * Each lambda is held as a val in an object, so it is created once and the same instance is reused
 * on every composition.
 */
object ComposableSingletonsAppText {
    //@formatter:off
    internal val lambda1: (@Composable (ColumnScope.() -> Unit)) =
        {
            TitleTextWithHint(
                text = "Hello",
                showHint = true,
            )
        }

    internal val lambda2: (@Composable (() -> Unit)) =
        {
            AppCardBox(
                content = lambda1,
            )
        }

    /**
     * Nesting is AppCard, then AppCardBox, then lambda1's text.
     */
    internal val lambda3: (@Composable (() -> Unit)) =
        { AppCard(content = lambda2) }

    /**
     * The long unbroken strings show how full-width text behaves when it exceeds the card width.
     * The 8.dp spacers keep the entries apart.
     */
    internal val lambda4: (@Composable (ColumnScope.() -> Unit)) =
        {
            CaptionTextWithHint(
                text = "Hello",
                showHint = true,
            )

            Spacer(Modifier.height(8.dp))

            CaptionTextWithHint(
                modifier = Modifier.fillMaxWidth(),
                text = "HelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHello",
                showHint = true,
            )

            Spacer(Modifier.height(8.dp))

            HintTextWithHint(
                modifier = Modifier.fillMaxWidth(),
                text = "HelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHelloHello",
                showHint = true,
            )

            Spacer(Modifier.height(8.dp))

            TitleSubtitleView(
                modifier = Modifier.fillMaxWidth(),
                title = "123",
                subtitle = "321",
            )
        }

    internal val lambda5: (@Composable (() -> Unit)) =
        {
            AppCardBox(
                content = lambda4,
            )
        }

    /**
     * The fixed 300.dp width makes the long repeated strings in lambda4 lay out within a narrow
     * card rather than the full screen width.
     */
    internal val lambda6: (@Composable (() -> Unit)) =
        {
            AppCard(
                modifier = Modifier.width(300.dp),
                content = lambda5,
            )
        }
    //@formatter:on
}
