/*
 * Extracts from the Banner content the node list of its first area, walking down the nesting with
 * null and size checks.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 *  Banner实体类
 */
public class BannerModel extends ApiModel<Banner> {

    // 返回第一个广告区域的节点列表，没有则返回 null
    public List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> getBannerList() {

        Banner banner = getContent();
        if (banner == null) {
            return null;
        }
        if (banner.getListBannerAreas() != null && banner.getListBannerAreas().size() != 0) {
            // An empty node list is mapped to null too, so callers never get an empty list.
            if (banner.getListBannerAreas().get(0).getListBannerAreaNode() != null && banner.getListBannerAreas().get(0).getListBannerAreaNode().size() != 0) {
                return banner.getListBannerAreas().get(0).getListBannerAreaNode();
            }
            return null;
        }
        return null;
    }
}
