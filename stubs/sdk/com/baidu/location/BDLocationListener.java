// Stand-in for the Baidu Location SDK's listener: receives each location report (null when locating failed) on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
