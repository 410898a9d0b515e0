package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * Holds each composable lambda once as a shared singleton, so every use reuses the same instance
 * instead of building a new one per composition. Entries alternate: odd-numbered ones take only a
 * Composer and an Int, even-numbered ones also take a PreviewHelper.PreviewHelperData first.
 */
object `ComposableSingletons$ChecklistDocScreenKt` {
  /**
   * The first argument is the key the Composer uses to identify this lambda. Every key in this
   * object is distinct, and changing or reusing one makes the runtime see a different group. The
   * false argument is the tracked flag. The cast checks no parameter types, so the function type
   * declared here must match what the block expects, or the mismatch only surfaces when it is
   * invoked.
   */
  internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-254224175,
    false, `ComposableSingletons$ChecklistDocScreenKt$1`.INSTANCE) as (Composer, Int) -> Unit
  /**
   * The class suffix does not follow the lambda number: lambda_2 uses $12, and lambda_10 uses $2.
   * Match an entry to its body by the class named here, not by its position in the list.
   */
  internal val lambda_2: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(1451601409,
    false, `ComposableSingletons$ChecklistDocScreenKt$12`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(-2031916712,
    false, `ComposableSingletons$ChecklistDocScreenKt$23`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_4: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(883929736,
    false, `ComposableSingletons$ChecklistDocScreenKt$25`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_5: (Composer, Int) -> Unit = composableLambdaInstance(1346518831,
    false, `ComposableSingletons$ChecklistDocScreenKt$26`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_6: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(1684887551,
    false, `ComposableSingletons$ChecklistDocScreenKt$27`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_7: (Composer, Int) -> Unit = composableLambdaInstance(820893779,
    false, `ComposableSingletons$ChecklistDocScreenKt$28`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_8: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(-1556745853,
    false, `ComposableSingletons$ChecklistDocScreenKt$29`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_9: (Composer, Int) -> Unit = composableLambdaInstance(137747193,
    false, `ComposableSingletons$ChecklistDocScreenKt$30`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_10: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(1478732745,
    false, `ComposableSingletons$ChecklistDocScreenKt$2`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_11: (Composer, Int) -> Unit = composableLambdaInstance(-125411962,
    false, `ComposableSingletons$ChecklistDocScreenKt$3`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_12: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(206709334,
    false, `ComposableSingletons$ChecklistDocScreenKt$4`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_13: (Composer, Int) -> Unit = composableLambdaInstance(423408846,
    false, `ComposableSingletons$ChecklistDocScreenKt$5`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_14: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(-803644930,
    false, `ComposableSingletons$ChecklistDocScreenKt$6`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_15: (Composer, Int) -> Unit = composableLambdaInstance(-1873154625,
    false, `ComposableSingletons$ChecklistDocScreenKt$7`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_16: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(-2051284337,
    false, `ComposableSingletons$ChecklistDocScreenKt$8`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_17: (Composer, Int) -> Unit = composableLambdaInstance(1477681574,
    false, `ComposableSingletons$ChecklistDocScreenKt$9`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_18: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(1299551862,
    false, `ComposableSingletons$ChecklistDocScreenKt$10`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_19: (Composer, Int) -> Unit = composableLambdaInstance(1927370339,
    false, `ComposableSingletons$ChecklistDocScreenKt$11`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_20: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(-1026611405,
    false, `ComposableSingletons$ChecklistDocScreenKt$13`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_21: (Composer, Int) -> Unit = composableLambdaInstance(-1459514667,
    false, `ComposableSingletons$ChecklistDocScreenKt$14`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_22: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(-1262587995,
    false, `ComposableSingletons$ChecklistDocScreenKt$15`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_23: (Composer, Int) -> Unit = composableLambdaInstance(2066206300,
    false, `ComposableSingletons$ChecklistDocScreenKt$16`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_24: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(687085452,
    false, `ComposableSingletons$ChecklistDocScreenKt$17`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_25: (Composer, Int) -> Unit = composableLambdaInstance(340587512,
    false, `ComposableSingletons$ChecklistDocScreenKt$18`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_26: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(-1038533336,
    false, `ComposableSingletons$ChecklistDocScreenKt$19`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_27: (Composer, Int) -> Unit = composableLambdaInstance(-1723941551,
    false, `ComposableSingletons$ChecklistDocScreenKt$20`.INSTANCE) as (Composer, Int) -> Unit
  internal val lambda_28: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(-1527014879,
    false, `ComposableSingletons$ChecklistDocScreenKt$21`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
  internal val lambda_29: (Composer, Int) -> Unit = composableLambdaInstance(440163757,
    false, `ComposableSingletons$ChecklistDocScreenKt$22`.INSTANCE) as (Composer, Int) -> Unit
  /**
   * This is the last entry, yet it uses suffix $24. Suffixes $23 through $30 map to lambda_3
   * through lambda_9 and lambda_30, not to the final entries.
   */
  internal val lambda_30: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = composableLambdaInstance(772285053,
    false, `ComposableSingletons$ChecklistDocScreenKt$24`.INSTANCE) as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit
}
