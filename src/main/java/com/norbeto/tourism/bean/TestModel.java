package com.norbeto.tourism.bean;

/**
 * Adds no members of its own; all behavior comes from BaseModel.
 */
public class TestModel extends BaseModel {
}
