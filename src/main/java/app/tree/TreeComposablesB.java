package app.tree;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * More shared composable lambdas, each created once when this class is first loaded.
 */
public abstract class TreeComposablesB {
    /**
     * Each lambda is paired with its own fixed integer key. Keep a key with its block when entries
     * are moved or renamed, so that lambda keeps its identity.
     */
    public static final ComposableLambda treeLambda10 = ComposableLambdaKt.composableLambdaInstance(-2002550638, false, g_2.j);

    public static final ComposableLambda treeLambda11 = ComposableLambdaKt.composableLambdaInstance(-1210414692, false, g_2.k);

    public static final ComposableLambda treeLambda12 = ComposableLambdaKt.composableLambdaInstance(-1820694578, false, g_2.l);

    public static final ComposableLambda treeLambda13 = ComposableLambdaKt.composableLambdaInstance(1141473517, false, g_2.m);

    public static final ComposableLambda treeLambda14 = ComposableLambdaKt.composableLambdaInstance(1280146090, false, g_2.n);

    public static final ComposableLambda treeLambda15 = ComposableLambdaKt.composableLambdaInstance(-435452501, false, g_2.o);

    public static final ComposableLambda treeLambda16 = ComposableLambdaKt.composableLambdaInstance(1807487206, false, h_2.h);

    public static final ComposableLambda treeLambda17 = ComposableLambdaKt.composableLambdaInstance(608389348, false, h_2.d);

    public static final ComposableLambda treeLambda18 = ComposableLambdaKt.composableLambdaInstance(371861851, false, h_2.e);

    public static final ComposableLambda treeLambda19 = ComposableLambdaKt.composableLambdaInstance(388371615, false, h_2.f);

    public static final ComposableLambda treeLambda20 = ComposableLambdaKt.composableLambdaInstance(-1397031647, false, h_2.g);

    /**
     * treeLambda21 wraps a g_2 block, unlike lambdas 16 to 20, which wrap h_2 blocks.
     */
    public static final ComposableLambda treeLambda21 = ComposableLambdaKt.composableLambdaInstance(1611386598, false, g_2.h);

    /**
     * The delete confirmation's button content: h_2's lambda, handed on as a plain Function3. A
     * ComposableLambda counts as a two-argument function at run time (see AddPersonFieldLabels), so
     * the caller's cast to a RowScope content would fail on it.
     */
    public static final Function3<RowScope, Composer, Integer, Unit> confirmButtonContent = h_2.f::invoke;

    public static final ComposableLambda treeLambda8 = ComposableLambdaKt.composableLambdaInstance(-1525573731, false, g_2.g);

    public static final ComposableLambda treeLambda9 = ComposableLambdaKt.composableLambdaInstance(721181875, false, g_2.i);
}
