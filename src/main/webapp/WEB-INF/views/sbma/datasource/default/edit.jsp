<%@ page contentType="text/html;charset=UTF-8" %>
<%-- the add page, filled with the data source in ${detail} --%>
<jsp:include page="/WEB-INF/views/sbma/datasource/default/add.jsp"/>
