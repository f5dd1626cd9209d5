<%@ page contentType="text/html;charset=UTF-8" %>
<%-- adding to a grey release scope: the scope page, whose form sends addTo=true --%>
<jsp:include page="/WEB-INF/views/sbma/resappmanager/defaulte/groupMemberNew.jsp"/>
