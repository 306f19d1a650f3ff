/*
 * Narrows the inherited getContent() result to MyStrategy through getStrategy, adding no state of
 * its own.
 */
package com.norbeto.tourism.bean;

public class MyStrategyModel extends ApiModel<MyStrategy> {
    public MyStrategy getStrategy(){
        return getContent();
    }
}
