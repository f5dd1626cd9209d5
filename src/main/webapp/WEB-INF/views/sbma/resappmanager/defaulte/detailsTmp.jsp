<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="m" value="${ctx}/sbma/AppResourceManagerController"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用申请详情</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>应用申请详情</h3>
<%@ include file="appFields.jspf" %>
<h4>发布</h4>
<form>
    <input type="hidden" name="appId" value="<c:out value='${appBean.appId}'/>">
    <input type="hidden" name="applyId" value="<c:out value='${appBean.applyId}'/>">
    <input type="hidden" name="lockVersion" value="<c:out value='${appBean.lockVersion}'/>">
    <button type="button" onclick="sbmaShow('${m}/createApp.do', this.form, document.getElementById('result'))">发布新应用</button>
    <button type="button" onclick="sbmaShow('${m}/updateApp.do', this.form, document.getElementById('result'))">发布升级</button>
    <a target="_blank" href="${m}/toGroupMemberNew.do?isCreate=1&appId=<c:out value='${appBean.appId}'/>&applyId=<c:out value='${appBean.applyId}'/>&lockVersion=<c:out value='${appBean.lockVersion}'/>">灰度发布</a>
    <span id="result"></span>
</form>
</body>
</html>
