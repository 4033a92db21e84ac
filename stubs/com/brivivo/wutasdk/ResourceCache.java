// Stand-in for the WT beauty SDK's ResourceCache (GL texture cache); no engine, so nothing is ever cached.
package com.brivivo.wutasdk;

public class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();

    /**
     * 没有引擎，没有已解码的资源
     */
    public ResourceInfo get(String key) {
        return null;
    }
}
