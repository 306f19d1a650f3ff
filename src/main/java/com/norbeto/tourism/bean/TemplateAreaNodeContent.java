/*
 * Attribute table held as parallel lists, where position i in arrayTNA_Code and position i in
 * arrayTNAD_Value describe the same attribute. Lookups find a code's position with indexOf and
 * read that same position in the value list. getSingleValue gives the first string for that
 * position, or "", and getValues gives the whole array, or null. The other lists are held only for
 * the getters and setters and take no part in either lookup.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class TemplateAreaNodeContent {
    private List<String> arrayTANC_Code;
    private List<List<Integer>> arrayTNAD_ID;
    private List<String[]> arrayTNAD_Value;
    private List<String> arrayTNA_Name;
    private List<String> arrayTNA_Code;
    private List<String> arrayTNA_Remark;
    private List<Integer> arrayTNA_ID;
    private List<Integer> arrayTNA_ValueType;

    /**
     * Example: with codes ["a","b"] and values [["x"],["y","z"]], getSingleValue("b") finds index
     * 1 and returns "y". With duplicate codes only the first position is used. A null value list
     * makes the call throw a NullPointerException, which is caught and printed, and "" is
     * returned.
     */
    public String getSingleValue(String target) {
        try {
            if (arrayTNA_Code == null || arrayTNA_Code.size() == 0) return "";
            int index = arrayTNA_Code.indexOf(target);
            if (index < 0) return "";
            if (arrayTNAD_Value.get(index) == null || arrayTNAD_Value.get(index).length <= 0)
                return "";
            if (arrayTNAD_Value.get(index)[0] == null) return "";
            else return arrayTNAD_Value.get(index)[0];

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Mirrors getSingleValue but returns the stored array itself rather than a copy, and null
     * wherever getSingleValue gives "". With the same example data, getValues("b") returns
     * ["y","z"]. An array whose first element is null gives null even if later elements are set.
     */
    public String[] getValues(String target) {
        try {
            if (arrayTNA_Code == null || arrayTNA_Code.size() == 0) return null;
            int index = arrayTNA_Code.indexOf(target);
            if (index < 0) return null;
            if (arrayTNAD_Value.get(index) == null || arrayTNAD_Value.get(index).length <= 0)
                return null;
            if (arrayTNAD_Value.get(index)[0] == null) return null;
            else return arrayTNAD_Value.get(index);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Integer> getArrayTNA_ID() {
        return arrayTNA_ID;
    }

    public void setArrayTNA_ID(List<Integer> arrayTNA_ID) {
        this.arrayTNA_ID = arrayTNA_ID;
    }

    public List<Integer> getArrayTNA_ValueType() {
        return arrayTNA_ValueType;
    }

    public void setArrayTNA_ValueType(List<Integer> arrayTNA_ValueType) {
        this.arrayTNA_ValueType = arrayTNA_ValueType;
    }

    public List<String> getArrayTANC_Code() {
        return arrayTANC_Code;
    }

    public void setArrayTANC_Code(List<String> arrayTANC_Code) {
        this.arrayTANC_Code = arrayTANC_Code;
    }

    public List<String> getArrayTNA_Name() {
        return arrayTNA_Name;
    }

    public void setArrayTNA_Name(List<String> arrayTNA_Name) {
        this.arrayTNA_Name = arrayTNA_Name;
    }

    public List<String> getArrayTNA_Code() {
        return arrayTNA_Code;
    }

    public void setArrayTNA_Code(List<String> arrayTNA_Code) {
        this.arrayTNA_Code = arrayTNA_Code;
    }

    public List<String> getArrayTNA_Remark() {
        return arrayTNA_Remark;
    }

    public void setArrayTNA_Remark(List<String> arrayTNA_Remark) {
        this.arrayTNA_Remark = arrayTNA_Remark;
    }


    public List<List<Integer>> getArrayTNAD_ID() {
        return arrayTNAD_ID;
    }

    public void setArrayTNAD_ID(List<List<Integer>> arrayTNAD_ID) {
        this.arrayTNAD_ID = arrayTNAD_ID;
    }

    public List<String[]> getArrayTNAD_Value() {
        return arrayTNAD_Value;
    }

    public void setArrayTNAD_Value(List<String[]> arrayTNAD_Value) {
        this.arrayTNAD_Value = arrayTNAD_Value;
    }

}
