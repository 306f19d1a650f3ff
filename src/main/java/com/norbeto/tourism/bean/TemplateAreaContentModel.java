package com.norbeto.tourism.bean;

import java.util.List;

/**
 * Response wrapper whose content is a list of top-level TemplateAreaContent nodes, with helpers
 * that find child lists by code one or two levels deep.
 */
public class TemplateAreaContentModel extends ApiModel<List<TemplateAreaContent>> {
    public List<TemplateAreaContent> getAreaList(){
       return  getContent();
    }
    /**
     * Scans the top-level nodes in order and returns the child list of the first node whose
     * tac_Code equals the given code. It returns null when there are no nodes or no match, and can
     * also return null when the matching node has no children.
     */
    public List<TemplateAreaContent> getAreChildList(String parentAreaCode){
        if(getAreaList()==null || getAreaList().size()==0){
            return null;
        }
        for(TemplateAreaContent areaContent:getAreaList()){
            if(areaContent.getTac_Code().equals(parentAreaCode)){
                return areaContent.getTemplateAreaContent();
            }
        }
        return null;
    }
    /**
     * Two-level lookup: it finds the parent's children through getAreChildList, then returns the
     * child list of the first child whose code matches AreaCode. A miss at either level gives
     * null; for example, ("home", "banner") yields null if "home" has no children.
     */
    public List<TemplateAreaContent> getAreaNodeList(String parentAreaCode, String AreaCode){
        if(getAreaList()==null || getAreaList().size()==0){
            return null;
        }
        List<TemplateAreaContent> arear_childAreaDetails=getAreChildList(parentAreaCode);
      if(arear_childAreaDetails==null||arear_childAreaDetails.size()==0)  return null;
        for(TemplateAreaContent areaContent:arear_childAreaDetails){
            if(areaContent.getTac_Code().equals(AreaCode)){
                return areaContent.getTemplateAreaContent();
            }
        }
        return null;
    }

}
