// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.comm.pi;

import java.util.Map;

public interface LADI {
    Map<String, Object> getExtraInfo();
}
