// Stand-in for the Baidu Location SDK's listener: receives each location report (a failure as a report whose type is an error code) on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
