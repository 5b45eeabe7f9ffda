// Stand-in for Baidu location's LocationClientOption: the options the code sets (the stand-in's fix always has bd09ll coordinates and an address).
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "bd09ll";
    private boolean openGps, needAddress;

    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public boolean isOpenGps() { return openGps; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
}
