/*
 * Immutable record of one camera channel, filled from the platform's Channel attributes: szId and
 * szName from id and name, state from status and right from right.
 */
package com.norbeto.tourism.ui.guangwushan.guangwushan;

/**
 * 通道信息：state 1 在线，right 1 可以观看
 */
public class ChannelInfoExt {

    private final String szId;
    private final String szName;
    private final int state;
    private final int right;

    ChannelInfoExt(String szId, String szName, int state, int right) {
        this.szId = szId;
        this.szName = szName;
        this.state = state;
        this.right = right;
    }

    public String getSzId() {
        return szId;
    }

    public String getSzName() {
        return szName;
    }

    public int getState() {
        return state;
    }

    public int getRight() {
        return right;
    }
}
