<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资源申请审核</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>资源申请审核</h3>
<pre id="detail"></pre>
<form onsubmit="sbmaShow('${ctx}/sbma/ResourceApplyController/approval.do', this, document.getElementById('result')); return false;">
    <input type="hidden" name="resourceApplyId" value="<c:out value='${resourceApplyId}'/>">
    审核结果 <select name="reviewResult"><option value="1">通过</option><option value="0">拒绝</option></select>
    审核意见 <input name="reviewReason">
    <button type="submit">提交</button> <span id="result"></span>
</form>
<script>
sbmaShow('${ctx}/sbma/ResourceApplyController/getDetail.do?resourceApplyId=<c:out value="${resourceApplyId}"/>', null, document.getElementById('detail'));
</script>
</body>
</html>
