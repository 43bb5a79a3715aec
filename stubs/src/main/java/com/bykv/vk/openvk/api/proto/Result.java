// Stand-in for the Pangle mediation proto interfaces (com.bykv), written from this project's calls; not the real SDK.
package com.bykv.vk.openvk.api.proto;

public interface Result {
    int code();

    boolean isSuccess();

    String message();

    ValueSet values();
}
