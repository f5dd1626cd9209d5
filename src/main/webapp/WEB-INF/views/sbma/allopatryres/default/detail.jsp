<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>异地资源详情</title></head>
<body>
<h3>异地资源详情</h3>
<c:choose>
<c:when test="${empty bean}"><p>没有获取到信息</p></c:when>
<c:otherwise>
<table border="1">
<c:forEach items="${bean}" var="field">
    <tr><th><c:out value="${field.key}"/></th><td><c:out value="${field.value}"/></td></tr>
</c:forEach>
</table>
</c:otherwise>
</c:choose>
</body>
</html>
