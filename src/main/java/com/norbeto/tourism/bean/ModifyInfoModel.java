/*
 * Reply wrapper whose string content is returned by getCode.
 */
package com.norbeto.tourism.bean;

public class ModifyInfoModel extends ApiModel<String>{
    public String getCode(){
        return getContent();
    }
}
