/*
 * One sort option with a display name and an order value, parsed and read-only.
 */
package com.norbeto.tourism.bean;

/**
 * 排序方式
 */
public class Sort extends BaseModel {

    private String name;

    private String order;

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }
}
