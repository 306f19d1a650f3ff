/*
 * Carries a scenic id, an audio name and a view id as a Serializable value with plain accessors.
 */
package com.norbeto.tourism.bean;

import java.io.Serializable;

public class ResourceData implements Serializable {
    /**
     * Primitive ints default to 0, so an unset scenicId or viewId cannot be told apart from a real
     * 0.
     */
    private int scenicId;
    private String audioName;
    private int viewId;

    public int getScenicId() {
        return scenicId;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
