/*
 * Parses a node from JSON with Gson and checks that values are looked up by their code's position.
 * arrayTNA_Code names each slot, and arrayTNAD_Value holds the list at the same index. A missing
 * code, an empty list or a null first value gives "" from getSingleValue and null from getValues,
 * and so does a node with no data.
 */
package com.norbeto.tourism.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class TemplateAreaNodeContentTest {

    private final TemplateAreaNodeContent node = new Gson().fromJson(
            "{\"arrayTNA_Code\":[\"attr_name\",\"attr_key\",\"attr_price\",\"attr_link\"],"
                    + "\"arrayTNAD_Value\":[[\"西湖\"],[\"山\",\"水\"],[],[null,\"x\"]]}",
            TemplateAreaNodeContent.class);

    @Test
    public void valuesAreReadByTheirCodesPosition() {
        assertEquals("西湖", node.getSingleValue("attr_name"));
        // attr_key sits at index 1, whose list is 山 and 水; the single value is the first entry.
        assertEquals("山", node.getSingleValue("attr_key"));
        assertArrayEquals(new String[]{"山", "水"}, node.getValues("attr_key"));
    }

    @Test
    public void absentOrEmptyValuesGiveEmptyTextAndNull() {
        assertEquals("", node.getSingleValue("attr_desc"));
        assertNull(node.getValues("attr_desc"));
        assertEquals("", node.getSingleValue("attr_price"));
        assertNull(node.getValues("attr_price"));
        // attr_link's list starts with null, which reads as absent even though a second value
        // follows.
        assertEquals("", node.getSingleValue("attr_link"));
        assertNull(node.getValues("attr_link"));
        assertEquals("", new TemplateAreaNodeContent().getSingleValue("attr_name"));
    }
}
