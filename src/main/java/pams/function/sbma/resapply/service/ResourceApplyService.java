/*
 * Declares the three calls the controller makes for resource applications: list, publish and
 * review.
 */
package pams.function.sbma.resapply.service;

import com.alibaba.fastjson.JSONObject;

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.bean.ReviewResBean;

public interface ResourceApplyService {
    JSONObject queryList(ResourceApplyBean queryBean);

    String publish(String resourceApplyId, String operatorId, String vestInDepId);

    String review(ReviewResBean reviewResBean);
}
