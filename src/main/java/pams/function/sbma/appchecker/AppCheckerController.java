/*
 * Looks up who reviews applications for a department and returns that person's name and first
 * mobile number as UTF-8 JSON. The department's treeId path is walked from its last segment back
 * to the first, and the first level with a person holding any of the three listed powers supplies
 * the reviewer. A missing department, or one whose flag is "1", gets flag 0 and a "单位不存在" message.
 */
package pams.function.sbma.appchecker;

import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.bims.entity.Mobile;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.DepManageService;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AppCheckerController {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppCheckerController.class);
    @Autowired
    private UserManageService userManageService;
    @Autowired
    private DepManageService depManageService;

    /**
     * 返回应用资源审核员
     * @param vestInDepId 应用属主单位id
     * @param response response
     */
    @RequestMapping("/sbma/AppCheckerController/getAppCheckers.do")
    public void getAppCheckers(String vestInDepId, HttpServletResponse response) {
        LOGGER.debug("应用资源审核员请求参数:{}", vestInDepId);
        Department department = this.depManageService.queryDepById(vestInDepId);

        Map<String, Object> result = new HashMap<>(2);
        // A department whose flag is "1" is answered exactly like one that does not exist.
        if (department != null && !"1".equals(department.getFlag())) {
            // 从本单位起逐级向上查找有应用管理员的单位，取第一个管理员
            String[] treeIds = department.getTreeId().split("-");
            String pId = null;
            for (int i = treeIds.length - 1; i >= 0; i--) {
                String s = treeIds[i];
                if (s != null && !"".equals(s)) {
                    // 查找对应单位的管理员
                    List<String> list = this.userManageService.listPersonByVestInDepIdAndPower(s,
                        Arrays.asList("APPMANAGER06", "APPMANAGER07","APPMANAGER12"));
                    if (!list.isEmpty()) {
                        // Only the first person of the first matching level is used, and the
                        // search stops there.
                        pId = list.get(0);
                        break;
                    }
                }
            }
            LOGGER.debug("获取到的人员id:{}", pId);
            // If no level has such a person, the result stays empty and "{}" is written, with no
            // flag at all.
            if (pId != null) {
                Person person = this.userManageService.queryPersonById(pId);
                Map<String, String> p = new HashMap<>();
                p.put("name", person.getName());
                List<Mobile> mobiledList = person.getMobiledList();
                // The "mobile" key is left out when the person has no phone.
                if (mobiledList != null && !mobiledList.isEmpty()) {
                    p.put("mobile", person.getMobiledList().get(0).getMobile());
                }
                result.put("data", p);
                result.put("flag", 1);
            }
            String s = Util.toJsonStr(result);
            LOGGER.debug("请求应用资源审核员结果:{}", s);
            Util.writeUtf8JSON(response, s);
            return;
        }
        LOGGER.debug("请求应用资源审核员-单位不存在");
        result.put("flag", 0);
        result.put("msg", "单位不存在");
        Util.writeUtf8JSON(response, Util.toJsonStr(result));
    }



}
