<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用资源授权</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>应用资源授权</h3>
<h4>资源</h4>
<form id="res" onsubmit="sbmaShow('${ctx}/sbma/AppResourceApplyController/res_detail.do', this, document.getElementById('resource')); return false;">
    资源id <input name="resourceId" value="<c:out value='${param.resourceId}'/>">
    资源区划 <input name="resourceRegionalismCode" value="<c:out value='${param.resourceRegionalismCode}'/>">
    <button type="submit">查看</button>
</form>
<pre id="resource"></pre>
<h4>审核</h4>
<form onsubmit="sbmaShow('${ctx}/sbma/AppResourceApplyController/accredit.do', this, document.getElementById('result')); return false;">
    申请id <input name="applyId" value="<c:out value='${param.applyId}'/>">
    应用区划 <input name="appRegionalismCode" value="<c:out value='${param.appRegionalismCode}'/>">
    <select name="status"><option value="1">通过</option><option value="2">拒绝</option><option value="3">取消</option></select>
    意见 <input name="applyDesc">
    <button type="submit">提交</button> <span id="result"></span>
</form>
<script>
if (document.getElementById('res').resourceId.value) { document.getElementById('res').onsubmit(); }
</script>
</body>
</html>
