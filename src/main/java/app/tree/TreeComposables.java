package app.tree;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds shared composable lambdas, created once when the class loads.
 */
public abstract class TreeComposables {
    /**
     * The first argument is each lambda's key and false creates it untracked. Keep every key
     * unchanged so each one stays distinct.
     */
    public static final ComposableLambda treeLambda1 = ComposableLambdaKt.composableLambdaInstance(-1214428227, false, g_2.b);

    public static final ComposableLambda treeLambda2 = ComposableLambdaKt.composableLambdaInstance(-1465320783, false, g_2.c);

    public static final ComposableLambda treeLambda3 = ComposableLambdaKt.composableLambdaInstance(105914000, false, g_2.d);

    public static final ComposableLambda treeLambda4 = ComposableLambdaKt.composableLambdaInstance(-906356568, false, g_2.e);

    public static final ComposableLambda treeLambda5 = ComposableLambdaKt.composableLambdaInstance(1673012137, false, g_2.f);

    public static final ComposableLambda treeLambda6 = ComposableLambdaKt.composableLambdaInstance(-379015452, false, h_2.b);

    public static final ComposableLambda treeLambda7 = ComposableLambdaKt.composableLambdaInstance(-1578113310, false, h_2.c);
}
