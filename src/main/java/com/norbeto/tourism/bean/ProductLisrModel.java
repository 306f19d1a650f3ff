/*
 * Pairs one Periphery.PeripheryItem with a list of
 * Banner.ListBannerAreasBean.ListBannerAreaNodeBean nodes through public fields and matching
 * accessors, and does no work itself.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class ProductLisrModel {
    public Periphery.PeripheryItem peripheryItem;

    public Periphery.PeripheryItem getPeripheryItem() {
        return peripheryItem;
    }

    public void setPeripheryItem(Periphery.PeripheryItem peripheryItem) {
        this.peripheryItem = peripheryItem;
    }

    public List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> banner) {
        this.banner = banner;
    }

    /**
     * Declared after its accessors, which Java allows; it is null until setBanner runs.
     */
    public List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> banner;
}
