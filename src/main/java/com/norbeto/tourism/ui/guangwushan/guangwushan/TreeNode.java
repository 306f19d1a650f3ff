/*
 * A node in the camera group tree built by GroupListGetTask. Passing a parent to the constructor
 * appends the node to that parent's children, so the tree links both ways as it is built and needs
 * no separate add step. Device nodes get a DeviceInfo and channel nodes a ChannelInfoExt; on other
 * nodes both stay null.
 */
package com.norbeto.tourism.ui.guangwushan.guangwushan;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控点树的一个节点：类型 1 组织、2 设备、3 通道；value 为编号，text 为名称
 */
public class TreeNode {

    private final int type;
    /**
     * Value and text come straight from XML attributes and are null when the attribute is absent;
     * the root has type 0 and empty strings.
     */
    private final String value;
    private final String text;
    private final TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private DeviceInfo deviceInfo;
    private ChannelInfoExt channelInfo;

    TreeNode(int type, String value, String text, TreeNode parent) {
        this.type = type;
        this.value = value;
        this.text = text;
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Returns the live list, so changes made through it change the tree.
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public ChannelInfoExt getChannelInfo() {
        return channelInfo;
    }

    void setChannelInfo(ChannelInfoExt channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * 设备信息：status 1 在线
     */
    public static class DeviceInfo {
        private final int status;

        DeviceInfo(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
