<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用资源授权</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>应用资源授权</h3>
<form id="query" onsubmit="sbmaList('${pageContext.request.contextPath}/sbma/AppResourceApplyController/queryList.do', this, document.getElementById('list'), ['appResourceApplyId','appName','appRegionalismName','resourceName','resourceTypeShow','statusShow','createTimeShow']); return false;">
    资源名称 <input name="resName"> 资源类型 <input name="resType" size="3"> 应用名称 <input name="appName">
    申请日期 <input name="applyTimeStartString" type="date"> 至 <input name="applyTimeEndString" type="date">
    资源区划 <input name="resourceRegionalismCode" size="8"> 应用区划 <input name="appRegionalismCode" size="8">
    资源网络 <input name="resNetWork" size="3"> 应用网络 <input name="appNetWork" size="3"> 状态 <input name="applyStatus" size="3">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<p>共 <span id="listTotal"></span> 条</p>
<table id="list" border="1"></table>
<form action="${pageContext.request.contextPath}/sbma/AppResourceApplyController/apply_info.do" target="_blank">
    申请id <input name="applyId"> 应用区划 <input name="appRegionalismCode" size="8">
    资源id <input name="resourceId"> 资源区划 <input name="resourceRegionalismCode" size="8"> <button type="submit">授权</button>
</form>
</body>
</html>
