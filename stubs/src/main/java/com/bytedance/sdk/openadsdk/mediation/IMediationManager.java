// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk.mediation;

import android.util.SparseArray;

public interface IMediationManager {
    Object mtool(int id, SparseArray<Object> params);
}
