/*
 * Narrows the inherited getContent() result to Periphery through getPeriphery, with no state of
 * its own.
 */
package com.norbeto.tourism.bean;

public class PeripheryModel extends ApiModel<Periphery> {
    public Periphery getPeriphery() {
        return getContent();
    }
}
