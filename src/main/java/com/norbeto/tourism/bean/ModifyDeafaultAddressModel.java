/*
 * Reply wrapper whose string content is read through getStatus.
 */
package com.norbeto.tourism.bean;

public class ModifyDeafaultAddressModel  extends ApiModel<String>{
    public String getStatus(){
        return getContent();
    }
}
