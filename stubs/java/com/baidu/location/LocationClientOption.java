/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the request settings of a
 * LocationClient. Only whether the fix carries its place names is kept.
 */
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
