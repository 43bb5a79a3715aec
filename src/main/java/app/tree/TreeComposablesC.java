package app.tree;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Single shared composable lambda, created once when this class loads.
 */
public abstract class TreeComposablesC {
    public static final ComposableLambda treeLambda22 = ComposableLambdaKt.composableLambdaInstance(-649865067, false, g_2.p);
}
