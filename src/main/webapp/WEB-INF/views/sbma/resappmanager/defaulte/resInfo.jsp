<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资源详情</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>资源详情（申请 <c:out value="${appResApplyId}"/>）</h3>
<pre id="detail"></pre>
<script>
sbmaShow('${ctx}/sbma/AppResourceApplyController/res_detail.do?resourceId=' + encodeURIComponent('<c:out value="${resourceId}"/>')
    + '&resourceRegionalismCode=' + encodeURIComponent('<c:out value="${resourceRegionalismCode}"/>'), null, document.getElementById('detail'));
</script>
</body>
</html>
