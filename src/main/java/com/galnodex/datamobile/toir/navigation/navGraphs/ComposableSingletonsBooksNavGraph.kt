package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.books.defect.DefectBookScreen
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreen

// Composable destination contents of the books navigation graph, created once and reused.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$BooksNavGraphKt` {
    /**
     * Every entry passes a distinct numeric key and false as the second argument. A new entry
     * should keep that shape and use a key not already taken in this object.
     */
    internal val lambda_1: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -1380670397,
        false,
        `ComposableSingletons$BooksNavGraphKt$1`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * The class suffix of each INSTANCE does not follow the lambda number. For example, lambda_2
     * uses $6 and lambda_10 uses $2, so match entries by the referenced class rather than by
     * position.
     */
    internal val lambda_2: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        409086316,
        false,
        `ComposableSingletons$BooksNavGraphKt$6`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_3: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -737454197,
        false,
        `ComposableSingletons$BooksNavGraphKt$7`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * This destination takes no navigation arguments, so the back stack entry is ignored.
     */
    internal val lambda_4: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -1883994710,
        false
    ) @Composable { _: NavBackStackEntry ->
        DefectBookScreen()
    } as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * unit_id must be present as a string argument. A missing value or a null arguments bundle
     * fails the !! with NullPointerException before UnitCardScreen is called.
     */
    internal val lambda_5: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        1264432073,
        false
    ) @Composable { entry: NavBackStackEntry ->
        val unitId: String = entry.arguments?.getString("unit_id")!!
        UnitCardScreen(unitId)
    } as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_6: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        117891560,
        false,
        `ComposableSingletons$BooksNavGraphKt$10`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_7: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -1028648953,
        false,
        `ComposableSingletons$BooksNavGraphKt$11`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_8: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        2119777830,
        false,
        `ComposableSingletons$BooksNavGraphKt$12`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_9: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        973237317,
        false,
        `ComposableSingletons$BooksNavGraphKt$13`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_10: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -173303196,
        false,
        `ComposableSingletons$BooksNavGraphKt$2`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_11: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        607713318,
        false,
        `ComposableSingletons$BooksNavGraphKt$3`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_12: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -538827195,
        false,
        `ComposableSingletons$BooksNavGraphKt$4`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_13: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -1685367708,
        false,
        `ComposableSingletons$BooksNavGraphKt$5`.INSTANCE
    ) as Function3<NavBackStackEntry, Composer, Int, Unit>
}
