// Stand-in for the Shuzilm device-id SDK's DUListener (result callback).
package cn.shuzilm.core;

public interface DUListener {
    void handle(String id);

    abstract class Stub implements DUListener {}
}
