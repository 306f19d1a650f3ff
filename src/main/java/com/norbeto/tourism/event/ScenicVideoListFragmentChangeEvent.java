/*
 * Event holding an int page position; it is mutable, so setPosition can change a posted instance.
 */
package com.norbeto.tourism.event;

/**
 * 景点视频切换到的页面类型
 */
public class ScenicVideoListFragmentChangeEvent {

    private int position;

    public ScenicVideoListFragmentChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
