/*
 * Reply wrapper whose content is one string, returned by getCode.
 */
package com.norbeto.tourism.bean;

public class AddAddressModel extends ApiModel<String> {
    public String getCode() {
        return getContent();
    }
}
