// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry here; ad services are not rebuilt): banner size.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
