/*
 * Stores channel and playback fields as private state behind plain getters and setters, with no
 * logic.
 */
package com.norbeto.tourism.bean;

public class PlayBean {
    private String channelcode;
    /**
     * channeltype, citAccessMode and citChannelnum are typed Object, so callers must check the
     * runtime type with instanceof before casting; all three start as null.
     */
    private Object channeltype;
    private Object citAccessMode;
    private String citChannelname;
    private Object citChannelnum;
    /**
     * citId and dbId are strings, so comparing them as numbers needs a parse first.
     */
    private String citId;
    private String dbId;
    /**
     * Held as given, with no format check here.
     */
    private String playUrl;

    public String getChannelcode() {
        return channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public Object getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(Object channeltype) {
        this.channeltype = channeltype;
    }

    public Object getCitAccessMode() {
        return citAccessMode;
    }

    public void setCitAccessMode(Object citAccessMode) {
        this.citAccessMode = citAccessMode;
    }

    public String getCitChannelname() {
        return citChannelname;
    }

    public void setCitChannelname(String citChannelname) {
        this.citChannelname = citChannelname;
    }

    public Object getCitChannelnum() {
        return citChannelnum;
    }

    public void setCitChannelnum(Object citChannelnum) {
        this.citChannelnum = citChannelnum;
    }

    public String getCitId() {
        return citId;
    }

    public void setCitId(String citId) {
        this.citId = citId;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
