/*
 * Video record with getters and setters for each field except canplay, which has only a setter
 * and, like video_url, is a public field read directly.
 */
package com.norbeto.tourism.bean;

/**
 * 一个视频：名称、地址、简介、是否全屏、能否直接播放；canplay 与 video_url 供播放页直接读取
 */
public class VideoItem {
	private String video_name;
	public String video_url;

	private String video_content;
	private int video_full;
	public int canplay; //canplay==1可以播放

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getVideo_content() {
		return video_content;
	}

	public void setVideo_content(String video_content) {
		this.video_content = video_content;
	}

	public int getVideo_full() {
		return video_full;
	}

	public void setVideo_full(int video_full) {
		this.video_full = video_full;
	}

	/**
	 * The setter writes the public field; reads go to the field itself, since no getter exists.
	 */
	public void setCanplay(int canplay) {
		this.canplay = canplay;
	}
}
