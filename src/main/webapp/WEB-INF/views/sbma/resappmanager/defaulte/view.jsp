<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用版本历史</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>应用版本历史 <c:out value="${appId}"/></h3>
<form onsubmit="sbmaList('${ctx}/sbma/AppResourceManagerController/queryHistoryList.do', this, document.getElementById('list'), ['appVersion','updateFeatures','publishTime']); return false;">
    <input type="hidden" name="appId" value="<c:out value='${appId}'/>">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3"> <button type="submit">查询</button>
</form>
<table id="list" border="1"></table>
<p><a href="${ctx}/sbma/AppResourceManagerController/toDetails.do?appId=<c:out value='${appId}'/>">应用详情</a></p>
<script>document.forms[0].onsubmit();</script>
</body>
</html>
