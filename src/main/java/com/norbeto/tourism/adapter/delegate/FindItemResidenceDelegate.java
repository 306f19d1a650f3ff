/*
 * Reuses FindItemScenicDelegate's layout and binding unchanged, and only claims blocks coded
 * "area_hothotel".
 */
package com.norbeto.tourism.adapter.delegate;

import com.norbeto.tourism.bean.TemplateAreaContent;

/**
 * 发现页- 区域热点酒店（住宿）：行的样式与内容同热点景区
 */
public class FindItemResidenceDelegate extends FindItemScenicDelegate {

    @Override
    public boolean isForViewType(TemplateAreaContent model, int position) {
        return model.getTac_Code().equals("area_hothotel");
    }
}
