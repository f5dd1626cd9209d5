<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>数据字典</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>数据字典</h3>
<form id="query" onsubmit="sbmaList('${pageContext.request.contextPath}/sbma/mdpDictControl/queryMdpDictList.do', this, document.getElementById('list'), ['dictId','parentDictId','code','name','note']); return false;">
    上级 <input name="parentDictId" value="0" size="6"> 名称 <input name="name">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<p>共 <span id="listTotal"></span> 条</p>
<table id="list" border="1"></table>
</body>
</html>
