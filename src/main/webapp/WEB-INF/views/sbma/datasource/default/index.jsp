<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>数据源管理</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>数据源管理</h3>
<form id="query" onsubmit="sbmaList('${pageContext.request.contextPath}/sbma/datasourceController/list.do', this, document.getElementById('list'), ['dsId','dsName','sourceType','url','creatorName']); return false;">

    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<p>共 <span id="listTotal"></span> 条</p>
<table id="list" border="1"></table>
<p><a href="${pageContext.request.contextPath}/sbma/datasourceController/toAdd.do" target="_blank">新增</a></p>
<form action="${pageContext.request.contextPath}/sbma/datasourceController/toDetail.do" target="_blank">
    数据源id <input name="dsId"> <button type="submit">详情</button>
    <button type="submit" formaction="${pageContext.request.contextPath}/sbma/datasourceController/toEdit.do">修改</button>
    <button type="button" onclick="sbmaShow('${pageContext.request.contextPath}/sbma/datasourceController/del.do', this.form, document.getElementById('result'))">删除</button>
    <span id="result"></span>
</form>
<form onsubmit="sbmaList('${pageContext.request.contextPath}/sbma/datasourceController/queryDsList.do', this, document.getElementById('byType'), ['dsId','dsName','sourceType']); return false;">
    按类型 <input name="type" size="3"> <button type="submit">查询</button>
</form>
<table id="byType" border="1"></table>
</body>
</html>
