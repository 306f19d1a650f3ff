/*
 * Loads the home-page template blocks from template/area with code app_first, narrowed to one area
 * by tdid, parent name and name. setMainAreaApiParams stores the three values and getMainAreaData
 * starts the request, so the setter should be called first or blanks are sent. Only a successful
 * response with a non-null child list under app_first reaches loadMainArea. Errors and missing
 * lists produce no callback.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.bean.TemplateAreaContentModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页模板（页面代码 app_first）的各个版块，按所选地区（编号，或上级与本级名称）取
 */
public class MainAreaDataApi extends BaseRequest<TemplateAreaContentModel> {

    private static final String CODE = "app_first";

    /**
     * All three area fields start empty and are always put in the map, so the server sees blank
     * values rather than absent keys.
     */
    private String tdid = "";
    private String parentName = "";
    private String name = "";

    public MainAreaDataApi(Activity activity, final LoadMainArea listener) {
        super("template/area");
        setHttpListener(new IHttpListener<TemplateAreaContentModel>(activity) {
            @Override
            public void onSuccess(TemplateAreaContentModel data, Response<TemplateAreaContentModel> response) {
                super.onSuccess(data, response);
                // The lookup key is the same constant sent as the code parameter.
                if (isSucceed() && data.getAreChildList(CODE) != null) {
                    listener.loadMainArea(data.getAreChildList(CODE));
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("code", CODE);
        params.put("tdid", tdid);
        // The map key is pname, although the field is named parentName.
        params.put("pname", parentName);
        params.put("name", name);
        return params;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Get;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    /**
     * Replaces all three values together. Pass empty strings for unused ones, because HashMap
     * accepts null and getParams would put it in as is.
     */
    public void setMainAreaApiParams(String tdid, String parentName, String name) {
        this.tdid = tdid;
        this.parentName = parentName;
        this.name = name;
    }

    public void getMainAreaData() {
        startApi();
    }

    public interface LoadMainArea {
        void loadMainArea(List<TemplateAreaContent> mainAreaContentList);
    }
}
