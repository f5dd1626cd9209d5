<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资源注册</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>资源注册</h3>
<form id="query" onsubmit="sbmaList('${pageContext.request.contextPath}/sbma/ResRegistController/query.do', this, document.getElementById('list'), ['resourceApplyId','name','type','status','regionalismCode']); return false;">
    资源名称 <input name="resName"> 状态 <input name="status" size="3">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<p>共 <span id="listTotal"></span> 条</p>
<table id="list" border="1"></table>
<form action="${pageContext.request.contextPath}/sbma/ResRegistController/toDetail.do" target="_blank">
    申请id <input name="id"> <select name="type"><option value="view">查看</option><option value="edit">修改</option></select> <button type="submit">打开</button>
    <a href="${pageContext.request.contextPath}/sbma/ResRegistController/toDetail.do?type=add" target="_blank">注册新资源</a>
</form>
</body>
</html>
