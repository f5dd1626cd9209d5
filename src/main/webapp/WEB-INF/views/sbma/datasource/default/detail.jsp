<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>数据源详情</title></head>
<body>
<h3>数据源详情</h3>
<table border="1">
    <tr><th>编号</th><td><c:out value="${detail.dsId}"/></td></tr>
    <tr><th>名称</th><td><c:out value="${detail.dsName}"/></td></tr>
    <tr><th>类型</th><td><c:out value="${detail.sourceType}"/></td></tr>
    <tr><th>连接地址</th><td><c:out value="${detail.url}"/></td></tr>
    <tr><th>用户名</th><td><c:out value="${detail.userName}"/></td></tr>
    <tr><th>描述</th><td><c:out value="${detail.description}"/></td></tr>
</table>
<a href="${pageContext.request.contextPath}/sbma/datasourceController/toEdit.do?dsId=<c:out value='${detail.dsId}'/>">修改</a>
</body>
</html>
