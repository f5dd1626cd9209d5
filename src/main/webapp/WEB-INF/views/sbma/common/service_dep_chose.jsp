<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择服务单位</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>选择服务单位</h3>
<form onsubmit="sbmaShow('${ctx}/sbma/commonController/setServiceDep.do', this, document.getElementById('result')); return false;">
    <input type="hidden" name="id" value="<c:out value='${param.id}'/>">
    <input type="hidden" name="type" value="<c:out value='${param.type}'/>">
    <p><label><input type="radio" name="depId" value="<c:out value='${top.id}'/>" ${top.id == chose ? 'checked' : ''}><c:out value="${top.name}"/></label></p>
    <ul>
    <c:forEach items="${deps}" var="dep">
        <li><label><input type="radio" name="depId" value="<c:out value='${dep.id}'/>" ${dep.id == chose ? 'checked' : ''}><c:out value="${dep.name}"/></label></li>
    </c:forEach>
    </ul>
    <button type="submit">确定</button> <span id="result"></span>
</form>
</body>
</html>
