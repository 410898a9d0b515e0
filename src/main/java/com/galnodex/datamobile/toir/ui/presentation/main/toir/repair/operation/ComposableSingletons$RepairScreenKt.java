package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc;
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus;
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper;
import com.galnodex.datamobile.toir.ui.base.view.AppScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds one shared instance of each preview body and wrapper. Odd-numbered fields are screen
 * bodies, and each even-numbered field wraps the body before it in AppScaffold.
 */
public final class ComposableSingletons$RepairScreenKt {
    public static final ComposableSingletons$RepairScreenKt INSTANCE = new ComposableSingletons$RepairScreenKt();
    /**
     * The integer key given to composableLambdaInstance is the same key that body passes to
     * traceEventStart. Keep the two equal if either changes.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1188962339,
            false, ComposableSingletons$RepairScreenKt$1.INSTANCE);
    public static Function3<PreviewHelper.PreviewHelperData, Composer, Integer, Unit> lambda_2 = (Function3) ComposableLambdaKt.composableLambdaInstance(-1145350829,
            false, ComposableSingletons$RepairScreenKt$2.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_3 = (Function2) ComposableLambdaKt.composableLambdaInstance(523786150,
            false, ComposableSingletons$RepairScreenKt$3.INSTANCE);
    public static Function3<PreviewHelper.PreviewHelperData, Composer, Integer, Unit> lambda_4 = (Function3) ComposableLambdaKt.composableLambdaInstance(-1810527018,
            false, ComposableSingletons$RepairScreenKt$4.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_5 = (Function2) ComposableLambdaKt.composableLambdaInstance(-788663579,
            false, ComposableSingletons$RepairScreenKt$5.INSTANCE);
    public static Function3<PreviewHelper.PreviewHelperData, Composer, Integer, Unit> lambda_6 = (Function3) ComposableLambdaKt.composableLambdaInstance(-1593672779,
            false, ComposableSingletons$RepairScreenKt$6.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$app_prodRelease() {
        return lambda_1;
    }

    public final Function3<PreviewHelper.PreviewHelperData, Composer, Integer, Unit> getLambda_2$app_prodRelease() {
        return lambda_2;
    }

    public final Function2<Composer, Integer, Unit> getLambda_3$app_prodRelease() {
        return lambda_3;
    }

    public final Function3<PreviewHelper.PreviewHelperData, Composer, Integer, Unit> getLambda_4$app_prodRelease() {
        return lambda_4;
    }

    public final Function2<Composer, Integer, Unit> getLambda_5$app_prodRelease() {
        return lambda_5;
    }

    public final Function3<PreviewHelper.PreviewHelperData, Composer, Integer, Unit> getLambda_6$app_prodRelease() {
        return lambda_6;
    }
}

// Preview content: repair screen in the CONTENT state.
final class ComposableSingletons$RepairScreenKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$RepairScreenKt$1 INSTANCE = new ComposableSingletons$RepairScreenKt$1();

    /**
     * Untyped entry point: it casts the composer, unboxes the changed flags and returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips only when the changed bits report no change and the composer allows skipping.
        // Otherwise the screen is composed again.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventEnd below runs under the same check, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1188962339, changed, -1,
                        "com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.ComposableSingletons$RepairScreenKt.lambda-1.<anonymous> (RepairScreen.kt:845)");
            }
            // Default mask 30 sets bits 1 to 4, so only CONTENT is used and the four nulls after
            // it are replaced by defaults. Mask 80 sets bits 4 and 6, so the fifth and seventh
            // RepairScreen arguments take their defaults.
            RepairScreenKt.RepairScreen(null, "", "", "", null,
                    (RepairViewModel) RepairScreenKt.getPreviewViewModel((RepairScreenState) RepairScreenKt.getPreviewScreenState$default(RepairScreenState.ContentState.CONTENT,
                    null, null, null, null, 30, null)), null, composer, 3510, 80);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$RepairScreenKt$1() {
        // Arity 2 matches invoke(Composer, Integer).
        super(2);
    }
}

// Preview wrapper placing lambda_1 inside the app scaffold.
final class ComposableSingletons$RepairScreenKt$2 extends Lambda implements Function3 {
    public static final ComposableSingletons$RepairScreenKt$2 INSTANCE = new ComposableSingletons$RepairScreenKt$2();

    @Override
    public Object invoke(Object previewData, Object composer, Object changed) {
        invoke((PreviewHelper.PreviewHelperData) previewData, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PreviewHelper.PreviewHelperData $this$AppThemePreview, Composer composer, int changed) {
        // Throws NullPointerException if the preview data receiver is null.
        Intrinsics.checkNotNullParameter($this$AppThemePreview, "$this$AppThemePreview");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1145350829, changed, -1,
                    "com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.ComposableSingletons$RepairScreenKt.lambda-2.<anonymous> (RepairScreen.kt:844)");
        }
        // Mask 32767 sets the low 15 bits, so every AppScaffold argument before the content lambda
        // takes its default and only lambda_1 is supplied.
        AppScaffoldKt.AppScaffold(null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                null, ComposableSingletons$RepairScreenKt.INSTANCE.getLambda_1$app_prodRelease(), composer, 0, 196608,
                32767);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    ComposableSingletons$RepairScreenKt$2() {
        // Arity 3 covers preview data, composer and changed flags.
        super(3);
    }
}

// Preview content: repair screen with the default preview state.
final class ComposableSingletons$RepairScreenKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$RepairScreenKt$3 INSTANCE = new ComposableSingletons$RepairScreenKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(523786150, changed, -1,
                        "com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.ComposableSingletons$RepairScreenKt.lambda-3.<anonymous> (RepairScreen.kt:865)");
            }
            // Mask 31 sets all five bits, so every preview state field takes its default, unlike
            // lambda_1, which forces CONTENT.
            RepairScreenKt.RepairScreen(null, "", "", "", null,
                    (RepairViewModel) RepairScreenKt.getPreviewViewModel((RepairScreenState) RepairScreenKt.getPreviewScreenState$default(null,
                    null, null, null, null, 31, null)), null, composer, 3510, 80);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$RepairScreenKt$3() {
        super(2);
    }
}

// Preview wrapper placing lambda_3 inside the app scaffold.
final class ComposableSingletons$RepairScreenKt$4 extends Lambda implements Function3 {
    public static final ComposableSingletons$RepairScreenKt$4 INSTANCE = new ComposableSingletons$RepairScreenKt$4();

    @Override
    public Object invoke(Object previewData, Object composer, Object changed) {
        invoke((PreviewHelper.PreviewHelperData) previewData, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PreviewHelper.PreviewHelperData $this$AppThemePreview, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$AppThemePreview, "$this$AppThemePreview");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1810527018, changed, -1,
                    "com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.ComposableSingletons$RepairScreenKt.lambda-4.<anonymous> (RepairScreen.kt:864)");
        }
        AppScaffoldKt.AppScaffold(null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                null, ComposableSingletons$RepairScreenKt.INSTANCE.getLambda_3$app_prodRelease(), composer, 0, 196608,
                32767);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    ComposableSingletons$RepairScreenKt$4() {
        super(3);
    }
}

// Preview content: repair screen with a repair doc in the VIEWED status.
final class ComposableSingletons$RepairScreenKt$5 extends Lambda implements Function2 {
    public static final ComposableSingletons$RepairScreenKt$5 INSTANCE = new ComposableSingletons$RepairScreenKt$5();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-788663579, changed, -1,
                        "com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.ComposableSingletons$RepairScreenKt.lambda-5.<anonymous> (RepairScreen.kt:881)");
            }
            // In copy$default, mask 267386879 sets bits 0 to 27 except bit 20, so the copy keeps
            // every field of previewRepairDoc except the status, which becomes VIEWED; the false
            // passed there is ignored. The outer mask 29 leaves only bit 1 clear, so this doc is
            // the only state field supplied.
            RepairScreenKt.RepairScreen(null, "", "", "", null,
                    (RepairViewModel) RepairScreenKt.getPreviewViewModel((RepairScreenState) RepairScreenKt.getPreviewScreenState$default(null,
                    RepairDoc.copy$default(RepairScreenKt.previewRepairDoc, null, null, false, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    RepairDocStatus.VIEWED, null, null, null, null, null, null, null, 267386879, null), null, null,
                    null, 29, null)), null, composer, 3510, 80);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$RepairScreenKt$5() {
        super(2);
    }
}

// Preview wrapper placing lambda_5 inside the app scaffold.
final class ComposableSingletons$RepairScreenKt$6 extends Lambda implements Function3 {
    public static final ComposableSingletons$RepairScreenKt$6 INSTANCE = new ComposableSingletons$RepairScreenKt$6();

    @Override
    public Object invoke(Object previewData, Object composer, Object changed) {
        invoke((PreviewHelper.PreviewHelperData) previewData, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PreviewHelper.PreviewHelperData $this$AppThemePreview, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$AppThemePreview, "$this$AppThemePreview");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1593672779, changed, -1,
                    "com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.ComposableSingletons$RepairScreenKt.lambda-6.<anonymous> (RepairScreen.kt:880)");
        }
        AppScaffoldKt.AppScaffold(null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                null, ComposableSingletons$RepairScreenKt.INSTANCE.getLambda_5$app_prodRelease(), composer, 0, 196608,
                32767);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    ComposableSingletons$RepairScreenKt$6() {
        super(3);
    }
}
