/*
 * Typed API response whose content is a Strategy; getStrategy simply returns getContent.
 */
package com.norbeto.tourism.bean;

public class StrategyModel extends ApiModel<Strategy> {
    public Strategy getStrategy(){
        return getContent();
    }
}
