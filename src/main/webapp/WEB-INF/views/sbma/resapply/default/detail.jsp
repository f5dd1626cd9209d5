<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="id"><c:out value="${resourceApplyId}"/></c:set>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资源申请详情</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>资源申请详情</h3>
<pre id="detail"></pre>
<h4>正式资源</h4>
<pre id="resource"></pre>
<button onclick="sbmaShow('${ctx}/sbma/ResourceApplyController/publish.do?resourceApplyId=${id}', null, document.getElementById('result'))">发布</button>
<span id="result"></span>
<script>
sbmaShow('${ctx}/sbma/ResourceApplyController/getDetail.do?resourceApplyId=${id}', null, document.getElementById('detail'));
sbmaShow('${ctx}/sbma/ResourceApplyController/getResourceDetail.do?resourceApplyId=${id}', null, document.getElementById('resource'));
</script>
</body>
</html>
