// Stand-in for the WT beauty SDK's ResourceInfo (a decoded texture resource); no engine in this build.
package com.brivivo.wutasdk;

import com.brivivo.wutasdk.util.Size;

public class ResourceInfo {
    public int textureId;
    public Size size;
}
