/*
 * Reply wrapper whose content, a ChoiceAddress list, getAddress returns.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class ChoiceAddressModel extends ApiModel<List<ChoiceAddress>>{
    public List<ChoiceAddress> getAddress(){
        return getContent();
    }
}
