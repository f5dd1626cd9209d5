/*
 * Manages access for apps that belong to other regions. It lists those apps from a remote service
 * whose address is the "sodUrl" config value, and it grants or revokes access by posting entries
 * to the server at "UAS_SERVER_URL". Local access rules (by department, group, person and each
 * personType code) are stored through AppPowerViewDao. The map-based changePower writes those
 * rules first, turns each rule into person ids with SQL, then sends one batch where type "1" adds
 * access and "3" cancels it. Requests use either a RestfulQuery body with a random messageId and
 * version "1.0" or a messageId header, and every URL is joined by spellUrl.
 */
package pams.function.sbma.resappmanager.service.impl;

import com.alibaba.fastjson.JSON;
import com.xdja.framework.commons.utils.UUIDUtil;
import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.bims.entity.Mobile;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.bean.RestfulQuery;
import com.xdja.pams.common.bean.RestfulResult;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.scms.util.Strings;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.entity.CommonCode;
import com.xdja.pams.syms.service.CommonCodeService;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

import pams.function.sbma.resappmanager.bean.ChangePowerBean;
import pams.function.sbma.resappmanager.bean.PowerBean;
import pams.function.sbma.resappmanager.bean.RoamAppAuthInfo;
import pams.function.sbma.resappmanager.bean.RoamAppAuthInfoNew;
import pams.function.sbma.resappmanager.bean.RoamAppInfo;
import pams.function.sbma.resappmanager.bean.RoamAppInfoResult;
import pams.function.sbma.resappmanager.bean.RoamAppSearchBean;
import pams.function.sbma.resappmanager.bean.RoamPersonInfo;
import pams.function.sbma.resappmanager.dao.AppPowerViewDao;
import pams.function.sbma.resappmanager.entity.AppPowerView;
import pams.function.sbma.resappmanager.service.SbmaOtherPlaceAppAuthService;

@Service
public class SbmaOtherPlaceAppAuthServiceImpl implements SbmaOtherPlaceAppAuthService{

	private static final Logger LOGGER = LoggerFactory.getLogger(SbmaOtherPlaceAppAuthServiceImpl.class);

	/**
	 * Supplies config values by code; this class reads "sodUrl", "regionalismCode" and
	 * "UAS_SERVER_URL" from it on each call rather than caching them.
	 */
	@Autowired
	private SystemConfigPbService systemConfigPbService;

	@Autowired
	private UserManageService userManageService;
	
	/**
	 * Stores and reads local rule rows and runs the person-selection SQL that changePower builds.
	 */
	@Autowired
	private AppPowerViewDao appPowerViewDao;
	
	/**
	 * The "personType" codes from here become extra rule types, used both as map keys and as
	 * t_person column names.
	 */
	@Autowired
	private CommonCodeService commonCodeService;

	/**
	 * Any failure in config lookup, the HTTP call, parsing or the assertions is logged and
	 * swallowed, so callers get an empty list and the page total is left unchanged.
	 */
	@Override
	public List<RoamAppInfo> listOtherPlaceAppInfo (RoamAppSearchBean searchBean, Page page) {

		try {
			String mdpUrl = systemConfigPbService.getValueByCode("sodUrl");
			String url = spellUrl(mdpUrl, "app/queryRoamAppList");
	
			RestfulQuery<RoamAppSearchBean> restfulQuery = new RestfulQuery<>();

			// Kept so the reply can be matched to this request below.
			String messageId = UUIDUtil.random();
			restfulQuery.setMessageId(messageId);

			restfulQuery.setVersion("1.0");
			restfulQuery.setParameter(searchBean);

			HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
			String result = httpRequestUtil.httpPostJson(url, JSON.toJSONString(restfulQuery));
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("sod返回结果:{}", result);
			}

			RestfulResult<RoamAppInfoResult> restfulResult = RestfulResult.getInstance(result, RoamAppInfoResult.class);
			Assert.notNull(restfulResult, "从sod获取异地应用结果为空");
			// A reply carrying a different messageId fails here, which the catch turns into an
			// empty list.
			Assert.state(messageId.equals(restfulResult.getMessageId()), "sod返回的请求ID异常");
			// Success is the string code "200"; any other code puts the server's message into the
			// exception text.
			Assert.state("200".equals(restfulResult.getCode()), String.format("sod返回状态异常:%s", restfulResult.getMessage()));
			RoamAppInfoResult roamAppInfoResult = restfulResult.getData();

			Assert.notNull(roamAppInfoResult,"mdp接口返回数据为空");
			// The total comes from the server's count, not from the size of the returned list.
			page.setTotal(roamAppInfoResult.getCount());
			return roamAppInfoResult.getData();
		} catch (Exception e) {
			LOGGER.error("获取异地应用列表异常:{}", e.getMessage(), e);
		}
		return Collections.emptyList();
	}
	
	/**
	 * Grants access only: every entry is type "1". Each id is looked up locally so full person
	 * details are sent in one RestfulQuery body. Any failure is rethrown as a plain Exception with
	 * the same message.
	 */
	@Override
	public void changePower (RoamAppInfo roamAppInfo, List<String> personIds) throws Exception {
		try {
			Assert.notNull(roamAppInfo, "参数异常");
			String localRegionalismCode = systemConfigPbService.getValueByCode("regionalismCode");
			
			//构建请求参数
			RoamAppAuthInfo rpi = new RoamAppAuthInfo();
			//应用信息
			rpi.setAppId(roamAppInfo.getAppId());
			rpi.setAppName(roamAppInfo.getAppName());
			rpi.setAppNetworkCode(roamAppInfo.getAppNetworkCode());
			rpi.setAppPackageName(roamAppInfo.getAppPackage());
			rpi.setAppRegionalismCode(roamAppInfo.getAppRegionalismCode());
			//操作人员信息
			rpi.setPersonRegionalismCode(localRegionalismCode);
			
			List<RoamPersonInfo> personInfos = new ArrayList<RoamPersonInfo>();
			// A null list makes isEmpty throw, and the catch rethrows that as an Exception.
			if (!personIds.isEmpty()) {
				for (String personId : personIds) {
					// Blank ids and ids with no local person are skipped silently, so the list
					// sent can be shorter than the input or even empty.
					if (Strings.isEmpty(personId)) {
						continue;
					}
					Person person = userManageService.getPersonByPersonId(personId);
					if (person == null) {
						continue;
					}
					RoamPersonInfo rp = new RoamPersonInfo();
					//人员有关联部门信息
					Department department = person.getDepartment();
					rp.setDepCode(department.getCode());
					rp.setDepId(department.getId());
					rp.setDepName(department.getName());
					if (!CollectionUtils.isEmpty(person.getMobiledList())) {
						// When a person has several mobiles, only the first one's number is sent.
						rp.setMobile(((Mobile) person.getMobiledList().get(0)).getMobile());
					}
					rp.setPersonCode(person.getCode());
					rp.setPersonId(person.getId());
					rp.setPersonIdentifier(person.getIdentifier());
					rp.setPersonName(person.getName());
					rp.setPersonType(person.getPersonType());
					rp.setPolice(person.getPolice());
					rp.setPosition(person.getPosition());
					rp.setSex(person.getSex());
					//添加权限
					rp.setType("1");
					personInfos.add(rp);
				}
			}
			rpi.setPersonInfos(personInfos);
			
			RestfulQuery<RoamAppAuthInfo> restfulQuery = new RestfulQuery<>();
			String messageId = UUIDUtil.random();
			restfulQuery.setMessageId(messageId);
			restfulQuery.setVersion("1.0");
			restfulQuery.setParameter(rpi);
			HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
			String uasUrl = systemConfigPbService.getValueByCode("UAS_SERVER_URL");
			String url = spellUrl(uasUrl, "/roamAppAuth/applyPower.do");
			
			String result = httpRequestUtil.postJson(url, JSON.toJSONString(restfulQuery));
			LOGGER.debug("uas返回权限变更结果:{}", result);

			// Data is read as a raw Map because success has two levels: the envelope code must be
			// "200" and the inner code must be "1".
			RestfulResult<Map> restfulResult = RestfulResult.getInstance(result, Map.class);
			Assert.notNull(restfulResult, "uas变更权限结果为空");
			Assert.state("200".equals(restfulResult.getCode()), String.format("去uas变更权限结果异常: %s", restfulResult.getMessage()));
			Map map = restfulResult.getData();
			String code = (String) map.get("code");
			String message = (String) map.get("message");
			Assert.state("1".equals(code), String.format("uas变更权限失败: %s", message));
		} catch (Exception e) {
			// Wrapping keeps the original message, so callers see the assertion text.
			throw new Exception(e.getMessage(), e);
		}
	}
	
	/**
	 * Sends only ids, with no local person lookup. Adds are queued first, then cancels, all in one
	 * array. For add ["a", ""] and cancel ["b"], two entries go out: "a" with type "1" and "b"
	 * with type "3". The regionalism code is read before the try, so a failure there is not
	 * wrapped.
	 */
	@Override
	public void changePower (RoamAppInfo roamAppInfo, List<String> addPersonIds, List<String> cancelPersonIds) throws Exception {

		List<RoamAppAuthInfoNew> param = new ArrayList<>();
		String local = systemConfigPbService.getValueByCode("regionalismCode");
		try {
			//添加权限
			for (String ap : addPersonIds) {
				if (Strings.isEmpty(ap)) {
					continue;
				}
				RoamAppAuthInfoNew r = new RoamAppAuthInfoNew();
				r.setAppId(roamAppInfo.getAppId());
				r.setAppRegionalismCode(roamAppInfo.getAppRegionalismCode());
				r.setPersonId(ap);
				r.setPersonRegionalismCode(local);
				//添加权限
				r.setType("1");
				param.add(r);
			}
			//取消权限
			for (String cp : cancelPersonIds) {
				if (Strings.isEmpty(cp)) {
					continue;
				}
				RoamAppAuthInfoNew r = new RoamAppAuthInfoNew();
				r.setAppId(roamAppInfo.getAppId());
				r.setAppRegionalismCode(roamAppInfo.getAppRegionalismCode());
				r.setPersonId(cp);
				r.setPersonRegionalismCode(local);
				//取消权限
				r.setType("3");
				param.add(r);
			}

			HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
			Map<String,String> headers = new HashMap<>();
			String messageId = UUIDUtil.random();
			// This endpoint takes the messageId as a header instead of inside the body.
			headers.put("messageId", messageId);
			headers.put("appCredential","1234");
			
			String uasUrl = systemConfigPbService.getValueByCode("UAS_SERVER_URL");
			String url = spellUrl(uasUrl, "/v1/authUserAppController/applyUserPower.do");
			Map<String,String> result = httpRequestUtil.httpPostJsonRet(url, JSON.toJSONString(param),headers);
			String resultCode = result.get("code");
			String message = result.get("message");
			// This endpoint reports success as code "0", unlike the "200"/"1" checks on the
			// RestfulQuery endpoints.
			if(!"0".equals(resultCode)){
				throw new Exception("操作失败"+message);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage(), e);
		}
	}

	/**  
	* 获取已被授权人员
	* @param appInfo
	* @return  
	*/
	@Override
	public List<Person> getAuthedPerson (RoamAppInfo appInfo) throws Exception {
		// The config values and URL are resolved before the try, so failures here reach the caller
		// unwrapped.
		String localRegionalismCode = systemConfigPbService.getValueByCode("regionalismCode");
		String uasUrl = systemConfigPbService.getValueByCode("UAS_SERVER_URL");
		String url = spellUrl(uasUrl, "/roamAppAuth/getAuthedPerson.do");
		try {
			//请求参数
			RoamAppAuthInfo roamAppAuthInfo = new RoamAppAuthInfo();
			//操作人员信息
			roamAppAuthInfo.setPersonRegionalismCode(localRegionalismCode);
			
			//应用信息
			roamAppAuthInfo.setAppRegionalismCode(appInfo.getAppRegionalismCode());
			roamAppAuthInfo.setAppNetworkCode(appInfo.getAppNetworkCode());
			roamAppAuthInfo.setAppId(appInfo.getAppId());

			RestfulQuery<RoamAppAuthInfo> query = new RestfulQuery<>();
			String messageId = UUIDUtil.random();
			query.setMessageId(messageId);
			query.setVersion("1.0");
			query.setParameter(roamAppAuthInfo);
			
			HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
			String result = httpRequestUtil.postJson(url, JSON.toJSONString(query));
			
			LOGGER.debug("uas返回获取已授权人员结果:{}", result);

			// The reply's data is a list of person id strings.
			RestfulResult<List<String>> restfulResult = RestfulResult.getInstanceListDate(result, String.class);

			Assert.notNull(restfulResult, "uas获取已授权人员为空");
			Assert.state("200".equals(restfulResult.getCode()), String.format("去uas获取已授权人员异常: %s", restfulResult.getMessage()));

			List<String> list = restfulResult.getData();
			List<Person> personList = new ArrayList<Person>();
			// A null or empty id list gives an empty result, not an error.
			if (list != null && !list.isEmpty()) {
				for (String id : list) {
					// Ids with no local person are dropped. Each returned Person is a new object
					// holding only id, code and name.
					Person p = userManageService.getPersonByPersonId(id);
					if (p != null) {
						Person pp = new Person();
						pp.setId(p.getId());
						pp.setCode(p.getCode());
						pp.setName(p.getName());
						personList.add(pp);
					}
				}
			}
			return personList;
		} catch (Exception e) {
			throw new Exception(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns queryAppAuth's map, keyed by each rule type.
	 */
	@Override
	public Map<String, Object> getAppAuth (String appId, String appRegionalismCode) {

		AppPowerView appPowerView = new AppPowerView();
		appPowerView.setAppId(appId);
		appPowerView.setAppRegionalismCode(appRegionalismCode);
		return queryAppAuth(appId,appRegionalismCode);
	}
	
	/**
	 * 授权类型
	 * @return
	 */
	private List<String> getPowerType() {
		// The three fixed types always come first, then each personType code in the order the
		// service returns them. With no codes the result is just person, dep, group. Duplicates
		// are not removed.
		List<String> powerType = new ArrayList<String>(Arrays.asList("person", "dep", "group"));
		List<CommonCode> commonCodes = commonCodeService.queryByType("personType");
		if (!CollectionUtils.isEmpty(commonCodes)) {
			for (CommonCode commonCode : commonCodes) {
				powerType.add(commonCode.getCode());
			}
		}
		return powerType;
	}
	
	/**
	 * Runs in a transaction that rolls back on any Exception, so rule rows written in this
	 * transaction are undone when the SQL expansion or the remote call fails. Order: store rules,
	 * expand them to person ids, then post once.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void changePower (Map<String, ChangePowerBean> powerBeans, String appId, String appRegionalismCode) throws Exception {
		try {
			// Local rule rows are written before any person expansion or remote call.
			updateAppPowerView(powerBeans,appId,appRegionalismCode);
			List<RoamAppAuthInfoNew> roamAppAuthList = new ArrayList<>();
			// Each builder collects a UNION of selects, and its parameter list is filled in the
			// same order as the placeholders it appends.
			StringBuilder addSql = new StringBuilder();
			StringBuilder deleteSql = new StringBuilder();
			List<String> addParams = new ArrayList<>();
			List<String> deleteParams = new ArrayList<>();
			//部门权限
			ChangePowerBean depPowerBean = powerBeans.get("dep");
			if (depPowerBean != null) {
				List<String> addDepIds = depPowerBean .getAddList();
				if (!CollectionUtils.isEmpty(addDepIds)) {
					addSql.append("select p.* from t_person p join t_department d on p.dep_id = d.id where p.flag = '0' and d.flag = '0' ");
					// StringUtils.repeat with a separator gives one placeholder per id, e.g. 3 ids
					// give "?,?,?".
					addSql.append(" and d.id in(").append(StringUtils.repeat("?", ",", addDepIds.size())).append(")");
					addParams.addAll(addDepIds);
				}
				List<String> deleteDepIds = depPowerBean.getDeleteList();
				if (!CollectionUtils.isEmpty(deleteDepIds)) {
					deleteSql.append("select p.* from t_person p join t_department d on p.dep_id = d.id where p.flag = '0' and d.flag = '0'");
					deleteSql.append(" and d.id in(").append(StringUtils.repeat("?", ",", deleteDepIds.size())).append(")");
					deleteParams.addAll(deleteDepIds);
				}
			}
			//类型权限
			List<CommonCode> commonCodes = commonCodeService.queryByType("personType");
			for (CommonCode commonCode : commonCodes) {
				ChangePowerBean personTypePower = powerBeans.get(commonCode.getCode());
				if (personTypePower != null) {
					List<String> addTypes = personTypePower.getAddList();
					List<String> deleteTypes = personTypePower.getDeleteList();
					if (!CollectionUtils.isEmpty(addTypes)) {
						// " union " goes in only when an earlier select exists, so the statement
						// never starts with it.
						if (StringUtils.isNotBlank(addSql)) {
							addSql.append(" union ");
						}
						addSql.append("select p.* from t_person p where p.flag = '0' ");
						// The type code is written into the SQL as a column name. A code X with
						// two values gives "p.X in(?,?)".
						addSql.append(" and p." ).append(commonCode.getCode()).append(" in(").append(StringUtils.repeat("?", ",", addTypes.size())).append(")");
						addParams.addAll(addTypes);
					}
					if (!CollectionUtils.isEmpty(deleteTypes)) {
						if (StringUtils.isNotBlank(deleteSql)) {
							deleteSql.append(" union ");
						}
						deleteSql.append("select p.* from t_person p where p.flag = '0' ");
						deleteSql.append(" and p." ).append(commonCode.getCode()).append(" in(").append(StringUtils.repeat("?", ",", deleteTypes.size())).append(")");
						deleteParams.addAll(deleteTypes);
					}
				}
			}
			// One query returns people matched by any department or type rule, and UNION drops
			// identical rows between those selects.
			if (StringUtils.isNotBlank(addSql)) {
				List<Person> addPersons = appPowerViewDao.queryPersonIdBySql(addSql.toString(), addParams);
				List<String> addPersonIds = getPersonIds(addPersons);
				addAppAuthParam(roamAppAuthList, addPersonIds, "1",appId,appRegionalismCode);
			}
			if (StringUtils.isNotBlank(deleteSql)) {
				List<Person> deletePersons = appPowerViewDao.queryPersonIdBySql(deleteSql.toString(), deleteParams);
				List<String> deletePersonIds = getPersonIds(deletePersons);
				addAppAuthParam(roamAppAuthList, deletePersonIds, "3", appId, appRegionalismCode);
			}
			//根据分组授权
			ChangePowerBean groupPowerBean = powerBeans.get("group");
			if (groupPowerBean != null) {
				//添加
				List<String> addGroupIdList = groupPowerBean.getAddList();
				if (!CollectionUtils.isEmpty(addGroupIdList)) {
					// Group rules select active people through T_BIMS_GROUP_MEMBER. Their ids are
					// added separately, so someone reached by several rule kinds can appear more
					// than once in the batch.
					String sql = "select p.* from t_person p where p.flag = '0' and p.id in (select person_id from T_BIMS_GROUP_MEMBER g where g.group_id in("+ StringUtils.repeat("?", ",", addGroupIdList.size()) +") )";
					List<Person> addGroupPersons = appPowerViewDao.queryPersonIdBySql(sql, addGroupIdList);
					List<String> addGroupPersonIds = getPersonIds(addGroupPersons);
					addAppAuthParam(roamAppAuthList, addGroupPersonIds, "1", appId, appRegionalismCode);
				}
				//删除
				List<String> deleteGroupIdList = groupPowerBean.getDeleteList();
				if (!CollectionUtils.isEmpty(deleteGroupIdList)) {
					String sql = "select p.* from t_person p where p.flag = '0' and p.id in (select person_id from T_BIMS_GROUP_MEMBER g where g.group_id in("+ StringUtils.repeat("?", ",", deleteGroupIdList.size()) +") )";
					List<Person> deleteGroupPersons = appPowerViewDao.queryPersonIdBySql(sql, deleteGroupIdList);
					List<String> deleteGroupPersonIds = getPersonIds(deleteGroupPersons);
					addAppAuthParam(roamAppAuthList, deleteGroupPersonIds, "3", appId, appRegionalismCode);
				}
			}
			ChangePowerBean personPowerBean = powerBeans.get("person");
			if (personPowerBean != null) {
				List<String> addPersonIdList = personPowerBean.getAddList();
				if (!CollectionUtils.isEmpty(addPersonIdList)) {
					// Person ids are sent as given, without a t_person check or blank filtering.
					addAppAuthParam(roamAppAuthList, addPersonIdList, "1",appId,appRegionalismCode);
				}

				List<String> deletePersonIdList = personPowerBean.getDeleteList();
				if (!CollectionUtils.isEmpty(deletePersonIdList)){
					addAppAuthParam(roamAppAuthList, deletePersonIdList, "3",appId,appRegionalismCode);
				}
			}

			// The batch order is: department/type adds, department/type cancels, group adds, group
			// cancels, person adds, person cancels. An empty batch is still posted.
			HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
			String uasUrl = systemConfigPbService.getValueByCode("UAS_SERVER_URL");
			Map<String,String> headers = new HashMap<String,String>();
			String messageId = UUIDUtil.random();
			headers.put("appCredential","1234");
			headers.put("messageId", messageId);
			
			String url = spellUrl(uasUrl, "/v1/authUserAppController/applyUserPower.do");
			
			Map<String,String> result = httpRequestUtil.httpPostJsonRet(url, JSON.toJSONString(roamAppAuthList),headers);
			String message =  result.get("message");
			String resultCode = result.get("code");
			// Success is code "0"; any other code throws, and the transaction rolls back.
			if(!"0".equals(resultCode)){
				throw new Exception("调用UAS接口授权失败"+message);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage(),e);
		}
	}
	
	/**
	 * Copies ids in query order, keeping duplicates; an empty list gives an empty result.
	 */
	private List<String> getPersonIds(List<Person> personList) {
		List<String> personIds = new ArrayList<>();
		for (Person person : personList) {
			personIds.add(person.getId());
		}
		return personIds;
	}

	/**
	 * For each type from getPowerType, inserts one row per added value (areaId holds the
	 * department, group or person id, or the type value) and then deletes the listed values. Map
	 * keys that are not known types are ignored, as are types with no change bean.
	 */
	private void updateAppPowerView(Map<String, ChangePowerBean> powerBeans, String appId, String appRegionalismCode) {
		List<String> powerTypes = getPowerType();		
		for (String type : powerTypes) {
			ChangePowerBean changePowerBean = powerBeans.get(type);
			if (changePowerBean != null) {
				List<String> addPowers = changePowerBean.getAddList();
				if (!CollectionUtils.isEmpty(addPowers)) {
					List<AppPowerView> addPowerList = new ArrayList<AppPowerView>();
					for (String addPower : addPowers) {
						AppPowerView appPowerView = new AppPowerView();
						appPowerView.setType(type);
						appPowerView.setAppRegionalismCode(appRegionalismCode);
						appPowerView.setAppId(appId);
						appPowerView.setAreaId(addPower);
						addPowerList.add(appPowerView);
					}
					appPowerViewDao.insertBatch(addPowerList);
				}
				List<String> deletePowers = changePowerBean.getDeleteList();
				if (!CollectionUtils.isEmpty(deletePowers)) {
					appPowerViewDao.deleteBatch(deletePowers, type, appId, appRegionalismCode);
				}
			}
		}
	}

	/**
	 * Appends to the caller's list rather than returning a new one; the local regionalism code is
	 * read once per call.
	 */
	private void addAppAuthParam(List<RoamAppAuthInfoNew> powerList, List<String> personIds, String type, String appId,
								 String appRegionalismCode) {
		String localRegionalismCode = systemConfigPbService.getValueByCode("regionalismCode");		
		for (String personId : personIds) {
			RoamAppAuthInfoNew appAuthInfo = new RoamAppAuthInfoNew();
			appAuthInfo.setAppId(appId);
			appAuthInfo.setAppRegionalismCode(appRegionalismCode);
			appAuthInfo.setType(type);
			appAuthInfo.setPersonId(personId);
			appAuthInfo.setPersonRegionalismCode(localRegionalismCode);
			powerList.add(appAuthInfo);
		}
	}

	/**
	 * Runs one DAO query per rule type, reusing a single AppPowerView whose type changes each
	 * pass. Each type maps to its list, so with no personType codes the keys are person, dep and
	 * group.
	 */
	private Map<String, Object> queryAppAuth(String appId, String appRegionalismCode) {
		AppPowerView appPowerView = new AppPowerView();
		appPowerView.setAppId(appId);
		appPowerView.setAppRegionalismCode(appRegionalismCode);
		Map<String, Object> result = new HashMap<>();
		List<String> powerTypes = getPowerType();
		for (String type : powerTypes) {
			appPowerView.setType(type);
			List<PowerBean> powerList = appPowerViewDao.query(appPowerView);
			result.put(type, powerList);
		}
		return result;
	}
	
	/**  
	* 地址拼接
	* @param part1
	* @param part2
	* @return  
	*/
	private String spellUrl(String part1, String part2) {
 		 StringBuilder sb = new StringBuilder();
		 if(part1.endsWith("/")) {
			 sb.append(part1.substring(0, part1.lastIndexOf("/")));
		 } else {
			 sb.append(part1);
		 }
		 if(part2.startsWith("/")) {
			 sb.append(part2);
		 } else {
			 sb.append("/").append(part2);
		 }
		
		 return sb.toString();
	 }
}
