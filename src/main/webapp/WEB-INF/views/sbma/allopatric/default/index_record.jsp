<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>异地通知</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>异地通知</h3>
<form id="query" onsubmit="return query();">
    申请区划 <input name="applyRegionalismCode"> 状态 <input name="status" size="3">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<h4>应用 (共 <span id="appsTotal"></span> 条)</h4>
<table id="apps" border="1"></table>
<h4>资源 (共 <span id="resourcesTotal"></span> 条)</h4>
<table id="resources" border="1"></table>
<script>
function query() {
    var form = document.getElementById('query');
    var cols = ['id', 'applyRegionalismCode', 'execRegionalismCode', 'regionalismName', 'status', 'noticeTime'];
    sbmaList('${pageContext.request.contextPath}/sbma/AlloPatricApplyController/listNoticeMeRecordApp.do', form, document.getElementById('apps'), cols.concat(['appId', 'appName']));
    sbmaList('${pageContext.request.contextPath}/sbma/AlloPatricApplyController/listNoticeMeRecordResource.do', form, document.getElementById('resources'), cols.concat(['resourceId', 'resourceName']));
    return false;
}
</script>
</body>
</html>
