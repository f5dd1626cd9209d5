<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- editing a published resource: the registration page, filled from the resource --%>
<c:set var="detailUrl" value="${pageContext.request.contextPath}/sbma/ResourceController/getDetail.do?resourceId=" scope="request"/>
<jsp:include page="/WEB-INF/views/sbma/resregist/default/resApplyInfo.jsp"/>
