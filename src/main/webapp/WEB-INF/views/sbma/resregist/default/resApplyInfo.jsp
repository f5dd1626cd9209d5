<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:if test="${empty detailUrl}"><c:set var="detailUrl" value="${ctx}/sbma/ResRegistController/getDetailSync.do?id="/></c:if>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资源注册信息</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>资源注册信息</h3>
<form id="res" onsubmit="sbmaPostJson('${ctx}/sbma/ResRegistController/add_edit.do', sbmaObject(this)).then(function (a) { document.getElementById('result').textContent = JSON.stringify(a); }); return false;">
    <input type="hidden" name="resourceApplyId"> <input type="hidden" name="resourceId">
    资源名称 <input name="name"> 数据源 <input name="dsId"> 资源类型 <input name="type" size="3">
    业务类型 <input name="businessType" size="4"> 资源种类 <input name="resourceType" size="3"><br>
    行政区划 <input name="regionalismCode"> 网络 <input name="networkCode" size="3">
    开放 <select name="openFlag"><option value="1">公开</option><option value="0">不公开</option></select><br>
    描述 <textarea name="description"></textarea><br>
    <c:if test="${type != 'view'}"><button type="submit">保存</button></c:if> <span id="result"></span>
</form>
<script>
<c:if test="${not empty id}">
sbmaPost('${detailUrl}<c:out value="${id}"/>').then(function (a) { sbmaFill(document.getElementById('res'), a.res); });
</c:if>
</script>
</body>
</html>
