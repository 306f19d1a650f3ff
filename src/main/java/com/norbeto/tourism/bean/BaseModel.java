/*
 * Holds two selection flags, both false initially, plus free text.
 */
package com.norbeto.tourism.bean;

public class BaseModel{
    public boolean isCheck = false;
    public boolean hasChoice = false;
    public String str;
}
