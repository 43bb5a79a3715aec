/*
 * Maps values both ways, with parseJson given the target Type to build.
 */
package json;

import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * Turns bridge parameters from JSON text into objects and back.
 */
public interface JsonConverter {
    Object parseJson(String json, Type type) throws JSONException;

    String toJson(Object value);
}
