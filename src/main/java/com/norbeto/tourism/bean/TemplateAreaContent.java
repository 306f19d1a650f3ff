/*
 * Node of a recursive tree in which each node holds an optional list of child nodes of the same
 * type and an optional attribute definition. Navigation works through getNode, which skips one
 * level, and through the plain child-list getter. Attribute values are read by code through
 * getValue, which hands the lookup to TemplateAreaNodeContent.getSingleValue and returns "" when
 * this node has no definition. The int fields read 0 when never set, so 0 cannot be told apart
 * from an absent value.
 */
package com.norbeto.tourism.bean;

import java.util.ArrayList;
import java.util.List;

public class TemplateAreaContent {
    private int tac_ID;
    private int tac_FID;
    private int tc_ID;
    private String tac_Name;
    private String tac_Code;
    private int tac_Sort;
    private String tac_NameColor;
    private String tac_Icon;
    private String tac_LinkUrl;
    /**
     * Optional; getValue depends on it and falls back to "" when it is null.
     */
    private TemplateAreaNodeContent templateNodeAttributeDefinition;
    /**
     * Child nodes of the same type, so the tree can nest to any depth; may be null or empty for a
     * leaf.
     */
    private List<TemplateAreaContent> templateAreaContent;

    /**
     * Leaves every field at its default (0 or null) for setters to fill in.
     */
    public TemplateAreaContent() {

    }

    /**
     * Returns the children of the first child only, skipping one level. It returns an empty list
     * for an empty or missing child list, and the first child's list may itself be null.
     */
    public List<TemplateAreaContent> getNode() {
        if (templateAreaContent == null || templateAreaContent.size() == 0) {
            return new ArrayList<>();
        } else
            return templateAreaContent.get(0).getTemplateAreaContent();
    }

    public List<TemplateAreaContent> getTemplateAreaContent() {
        return templateAreaContent;
    }

    public void setTemplateAreaContent(List<TemplateAreaContent> templateAreaContent) {
        this.templateAreaContent = templateAreaContent;
    }

    public TemplateAreaNodeContent getTemplateNodeAttributeDefinition() {
        return templateNodeAttributeDefinition;
    }

    /**
     * Absent values come back as "" rather than null whether the definition is missing or the code
     * is not in it. For example, getValue("x") on a node without a definition returns "" without
     * any lookup.
     */
    public String getValue(String code) {
        if (templateNodeAttributeDefinition == null) {
            return "";
        }
        return templateNodeAttributeDefinition.getSingleValue(code);
    }

    public void setTemplateNodeAttributeDefinition(TemplateAreaNodeContent templateNodeAttributeDefinition) {
        this.templateNodeAttributeDefinition = templateNodeAttributeDefinition;
    }

    public int getTc_ID() {
        return tc_ID;
    }

    public void setTc_ID(int tc_ID) {
        this.tc_ID = tc_ID;
    }

    public int getTac_ID() {
        return tac_ID;
    }

    public void setTac_ID(int tac_ID) {
        this.tac_ID = tac_ID;
    }

    public int getTac_FID() {
        return tac_FID;
    }

    public void setTac_FID(int tac_FID) {
        this.tac_FID = tac_FID;
    }

    public String getTac_Name() {
        return tac_Name;
    }

    public void setTac_Name(String tac_Name) {
        this.tac_Name = tac_Name;
    }

    public String getTac_Code() {
        return tac_Code;
    }

    public void setTac_Code(String tac_Code) {
        this.tac_Code = tac_Code;
    }

    public int getTac_Sort() {
        return tac_Sort;
    }

    public void setTac_Sort(int tac_Sort) {
        this.tac_Sort = tac_Sort;
    }

    public String getTac_NameColor() {
        return tac_NameColor;
    }

    public void setTac_NameColor(String tac_NameColor) {
        this.tac_NameColor = tac_NameColor;
    }

    public String getTac_Icon() {
        return tac_Icon;
    }

    public void setTac_Icon(String tac_Icon) {
        this.tac_Icon = tac_Icon;
    }

    public String getTac_LinkUrl() {
        return tac_LinkUrl;
    }

    public void setTac_LinkUrl(String tac_LinkUrl) {
        this.tac_LinkUrl = tac_LinkUrl;
    }
}
