<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>异地资源</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>异地资源</h3>
<form id="query" onsubmit="sbmaList('${pageContext.request.contextPath}/sbma/AlloPatryResourceController/queryList.do', this, document.getElementById('list'), ['resourceId','name','regionalismCode','regionalismName','type','networkCode']); return false;">
    关键字 <input name="queryContent"> 行政区划 <input name="regionalismCode"> 类型 <input name="type" size="3">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<p>共 <span id="listTotal"></span> 条</p>
<table id="list" border="1"></table>
<form action="${pageContext.request.contextPath}/sbma/AlloPatryResourceController/toDetail.do" target="_blank">
    详情：资源id <input name="resourceId"> 行政区划 <input name="regionalismCode"> <button type="submit">查看</button>
</form>
</body>
</html>
