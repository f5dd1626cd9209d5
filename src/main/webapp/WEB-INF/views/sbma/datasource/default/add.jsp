<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${empty detail ? '新增数据源' : '修改数据源'}</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>${empty detail ? '新增数据源' : '修改数据源'}</h3>
<form onsubmit="sbmaShow('${ctx}/sbma/datasourceController/addOrEdit.do', this, document.getElementById('result')); return false;">
    <input type="hidden" name="dsId" value="<c:out value='${detail.dsId}'/>">
    名称 <input name="dsName" value="<c:out value='${detail.dsName}'/>">
    类型 <input name="sourceType" size="3" value="<c:out value='${detail.sourceType}'/>"><br>
    连接地址 <input name="url" size="50" value="<c:out value='${detail.url}'/>"><br>
    用户名 <input name="userName" value="<c:out value='${detail.userName}'/>">
    密码 <input name="password" type="password" value="<c:out value='${detail.password}'/>"><br>
    描述 <input name="description" size="50" value="<c:out value='${detail.description}'/>"><br>
    <button type="submit">保存</button> <span id="result"></span>
</form>
</body>
</html>
