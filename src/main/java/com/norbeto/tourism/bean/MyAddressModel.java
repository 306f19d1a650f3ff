/*
 * Reply wrapper whose content, a MyAddress list, getAddress returns.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class MyAddressModel extends ApiModel<List<MyAddress>>{
    public List<MyAddress> getAddress(){
        return getContent();
    }
}
