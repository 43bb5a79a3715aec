/*
 * Routes a host message to applyFunction by reading its code and return type out of the
 * SparseArray; subclasses answer per code and supply a SparseArray through get.
 */
package core;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Base of the objects the mediation host talks to by numeric code. As a Function it takes one
 * message: the code under key -99999987 and the expected return type under -99999985.
 */
public abstract class BaseBridge implements Function {
    public abstract Object applyFunction(int operation, SparseArray from, Class type);

    public abstract SparseArray get();

    @Override
    public Object apply(Object message) {
        SparseArray from = (SparseArray) message;
        // A message without the code fails on unboxing.
        return applyFunction((Integer) from.get(-99999987), from, (Class) from.get(-99999985));
    }
}
