<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="m" value="${ctx}/sbma/AppResourceManagerController"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用初审</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>应用初审</h3>
<form onsubmit="sbmaList('${m}/queryAppFirstAuditList.do', this, document.getElementById('list'), ['applyId','appId','appName','appVersion','applyType','applyStatus','lockVersion']); return false;">
    应用名称 <input name="appName">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<p>共 <span id="listTotal"></span> 条</p>
<table id="list" border="1"></table>
<form action="${m}/toAudit.do" target="_blank">
    申请id <input name="applyId"> <button type="submit" onclick="this.form.resApplyId.value = this.form.applyId.value">审核</button>
    <input type="hidden" name="resApplyId">
    <button type="submit" formaction="${m}/toDetails.do">申请详情</button>
</form>
</body>
</html>
