/*
 * Contract for data sources held on a remote server: add, edit, delete and detail return the raw
 * response body, while the two list queries return parsed JSON.
 */
package pams.function.sbma.datasource.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import pams.function.sbma.datasource.bean.DatasourceBean;

public interface DatasourceService {


    String addDatasource(DatasourceBean datasourceBean);

    String editDatasource(DatasourceBean datasourceBean);

    JSONObject queryList(Integer pageNo,Integer pageSize);


    String deleteDatasource(String dsId, String operatorId);

    String queryDetail(String dsId);

    JSONArray queryDsList(String type);

}
