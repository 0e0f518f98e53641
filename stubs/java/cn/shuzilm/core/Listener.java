// Stand-in for the Shuzilm device-ID SDK: not served; no device ID is issued, every query answers "".
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
