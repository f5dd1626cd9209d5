<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>数据字典</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>数据字典</h3>
<form id="query" onsubmit="sbmaList('${pageContext.request.contextPath}/sbma/mdpDictControl/queryMdpDictList.do', this, document.getElementById('list'), ['dictId','parentDictId','code','name','note']); return false;">
    上级 <input name="parentDictId" value="0" size="6"> 名称 <input name="name">
    <button type="submit">查询</button>
</form>
<table id="list" border="1"></table>
<h4>字典树</h4>
<form onsubmit="sbmaShow('${pageContext.request.contextPath}/sbma/mdpDictControl/getTreeChild.do', this, document.getElementById('tree')); return false;">
    上级id <input name="id" value="0"> <button type="submit">展开</button>
    <a href="${pageContext.request.contextPath}/sbma/mdpDictControl/addType.do" target="_blank">新增类型</a>
</form>
<pre id="tree"></pre>
<form action="${pageContext.request.contextPath}/sbma/mdpDictControl/addCode.do" target="_blank">
    类型id <input name="parentDictId"> 字典项id <input name="dictId"> <button type="submit">新增/修改字典项</button>
    <button type="submit" formaction="${pageContext.request.contextPath}/sbma/mdpDictControl/addType.do">修改类型</button>
</form>
<form onsubmit="sbmaShow('${pageContext.request.contextPath}/sbma/mdpDictControl/queryMdpDictListByDictName.do', this, document.getElementById('byName')); return false;">
    按名称找类型 <input name="q"> <button type="submit">查询</button>
</form>
<pre id="byName"></pre>
</body>
</html>
