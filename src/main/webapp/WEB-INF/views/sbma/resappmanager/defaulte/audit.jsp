<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用审核</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>应用审核</h3>
<%@ include file="appFields.jspf" %>
<form onsubmit="sbmaShow('${ctx}/sbma/AppResourceManagerController/appAduit.do', this, document.getElementById('result')); return false;">
    <input type="hidden" name="applyId" value="<c:out value='${param.applyId}'/>">
    <input type="hidden" name="lockVersion" value="<c:out value='${appBean.lockVersion}'/>">
    <select name="approveStatus"><option value="1">通过</option><option value="2">不通过</option></select>
    审核意见 <input name="auditResult">
    <button type="submit">提交</button> <span id="result"></span>
</form>
</body>
</html>
