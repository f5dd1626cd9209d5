<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资源申请审核</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>资源申请审核</h3>
<form id="query" onsubmit="sbmaList('${pageContext.request.contextPath}/sbma/ResourceApplyController/queryList.do', this, document.getElementById('list'), ['resourceApplyId','name','type','networkCode','status']); return false;">
    资源名称 <input name="name"> 网络 <input name="networkCode" size="3"> 类型 <input name="type" size="3"> 状态 <input name="status" size="3">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<p>共 <span id="listTotal"></span> 条</p>
<table id="list" border="1"></table>
<form action="${pageContext.request.contextPath}/sbma/ResourceApplyController/toDetail.do" target="_blank">
    申请id <input name="resourceApplyId"> <button type="submit">详情</button>
    <button type="submit" formaction="${pageContext.request.contextPath}/sbma/ResourceApplyController/toApproval.do">审核</button>
</form>
</body>
</html>
