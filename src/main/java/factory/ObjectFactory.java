/*
 * Lets the host call a BaseBridge subclass through the Bridge interface: call converts the
 * ValueSet and routes it to the same applyFunction that apply uses.
 */
package factory;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import core.BaseBridge;
import core.ValueSetConverter;

/**
 * An object factory the host calls as a Bridge: a ValueSet call reaches applyFunction as a
 * SparseArray.
 */
public abstract class ObjectFactory extends BaseBridge implements Bridge {
    @Override
    public Object call(int operation, ValueSet valueSet, Class type) {
        return this.applyFunction(operation, ValueSetConverter.convert(valueSet), type);
    }

    @Override
    public ValueSet values() {
        // Always null here.
        return null;
    }
}
