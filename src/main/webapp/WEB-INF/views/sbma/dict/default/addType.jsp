<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>字典类型</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>${empty dictId ? '新增字典类型' : '修改字典类型'}</h3>
<form id="dict" onsubmit="sbmaShow('${ctx}/sbma/mdpDictControl/updateDict.do', this, document.getElementById('result')); return false;">
    <input type="hidden" name="dictId" value="<c:out value='${dictId}'/>">
    <input type="hidden" name="parentDictId" value="0">
    编码 <input name="code"> 名称 <input name="name"> 说明 <input name="note">
    <button type="submit">保存</button> <span id="result"></span>
</form>
<c:if test="${not empty dictId}">
<script>
sbmaPost('${ctx}/sbma/mdpDictControl/queryMdpDictByDictId.do?dictId=<c:out value="${dictId}"/>').then(function (d) { sbmaFill(document.getElementById('dict'), d); });
</script>
</c:if>
</body>
</html>
