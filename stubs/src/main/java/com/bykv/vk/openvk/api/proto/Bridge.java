// Stand-in for the Pangle mediation proto interfaces (com.bykv), written from this project's calls; not the real SDK.
package com.bykv.vk.openvk.api.proto;

/** An object the mediation host and an adapter call each other through, by numeric id. */
public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> type);

    ValueSet values();
}
