/*
 * Plain mutable holder for one ad's identifiers, price and channel data: the network firm as an
 * int, position, placement and ad source ids, the eCPM as a double with a separate precision
 * string, and channel and sub-channel strings. Each of the eight fields has a getter and setter,
 * and nothing is validated or converted, so an unset field stays 0, 0.0 or null.
 */
package com.peltetor.adlib.ads.obj;

public class CustomAdInfo {

    private int networkFirmId;//广告平台类型
    private String comAdPosId;
    private String networkPlacementId;//广告id
    private String adSourceId;// 广告源id (AdSource ID)
    /**
     * Stored as given with no unit conversion; ecpmPrecision is set on its own and is never
     * derived from this value.
     */
    private double ecpm;
    private String ecpmPrecision;
    /**
     * subChannel and channel are independent; no setter here adds a prefix or links one to the
     * other.
     */
    private String subChannel;
    private String channel;

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public String getComAdPosId() {
        return comAdPosId;
    }

    public void setComAdPosId(String comAdPosId) {
        this.comAdPosId = comAdPosId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    public void setEcpmPrecision(String ecpmPrecision) {
        this.ecpmPrecision = ecpmPrecision;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
