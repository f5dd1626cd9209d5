<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用详情</title></head>
<body>
<h3>应用详情</h3>
<%@ include file="appFields.jspf" %>
<p><a href="${pageContext.request.contextPath}/sbma/commonController/serviceDepChoseWin.do?type=app&id=<c:out value='${appBean.appId}'/>&choseDepId=<c:out value='${appBean.vestInDepId}'/>">服务单位</a></p>
<p>${hasResource ? '' : '未安装资源代理，不显示使用的资源'}</p>
</body>
</html>
