<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="m" value="${ctx}/sbma/AppResourceManagerController"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用管理</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>应用管理</h3>
<p>文件服务 <c:out value="${fastdfsUrl}"/></p>
<form id="query" onsubmit="sbmaList('${m}/queryAppList.do', this, document.getElementById('list'), ['appId','appName','appVersion','appStatus','appRecommendStatus','label','silentInstall','resStatus','roamingAble']).then(function (a) { listed = a.rows || []; }); return false;">
    应用名称 <input name="appName"> 上架状态 <input name="appStatus" size="3">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<p>共 <span id="listTotal"></span> 条</p>
<table id="list" border="1"></table>
<h4>应用操作</h4>
<form id="app">
    应用id <input name="appId"> 值 <select name="value"><option value="1">是/上架</option><option value="0">否/下架</option></select>
    <button type="button" onclick="act('upAndDownApp.do', 'showStatus')">上架/下架</button>
    <button type="button" onclick="act('recommend.do', 'recommend')">推荐</button>
    <button type="button" onclick="act('zjbb.do', 'label')">标签</button>
    <button type="button" onclick="act('silentInstall.do', 'silentInstall')">静默安装</button>
    <button type="button" onclick="act('setAppResEnableOrDisable.do', 'able')">资源启用</button>
    <button type="button" onclick="act('setAppVersionRollback.do', 'able')">版本回退</button>
    <button type="button" onclick="act('greyUpAndDownApp.do', 'showStatus')">灰度上架/下架</button>
    <button type="button" onclick="act('greySilentInstall.do', 'silentInstall')">灰度静默安装</button>
    <button type="button" onclick="act('greyRecommend.do', 'recommend')">灰度推荐</button>
    <span id="result"></span><br>
    <button type="button" onclick="go('toDetails.do?appId=')">详情</button>
    <button type="button" onclick="go('toDetails.do?isGrey=1&appId=')">灰度版本详情</button>
    <button type="button" onclick="go('toView.do?appId=')">版本历史</button>
    <button type="button" onclick="go('toSetReleaseScope.do?roamingAble=' + roamingOf(form.appId.value) + '&appId=')">发布范围</button>
    <button type="button" onclick="go('toGroupMemberNew.do?appId=')">灰度范围</button>
    <button type="button" onclick="go('toGroupMemberNew.do?additional=1&appId=')">追加灰度范围</button>
    锁版本 <input name="lockVersion" size="3"> <button type="button" onclick="greyToFormal()">灰度转正式</button>
</form>
<script>
var form = document.getElementById('app');
var listed = [];
// the roamingAble of the listed app with this id
function roamingOf(appId) {
    var row = listed.filter(function (a) { return a.appId === appId; })[0];
    return row && row.roamingAble != null ? encodeURIComponent(row.roamingAble) : '';
}
function act(path, key) {
    var body = new URLSearchParams({appId: form.appId.value});
    body.set(key, form.value.value);
    fetch('${m}/' + path, {method: 'POST', body: body}).then(function (r) { return r.json(); })
        .then(function (a) { document.getElementById('result').textContent = JSON.stringify(a); });
}
function go(path) { window.open('${m}/' + path + encodeURIComponent(form.appId.value)); }
function greyToFormal() {
    sbmaShow('${m}/greyToFormal.do', form, document.getElementById('result'));
}
</script>
</body>
</html>
