<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>异地申请</title>
<script src="${pageContext.request.contextPath}/static/sbma.js"></script></head>
<body>
<h3>异地申请</h3>
<form id="query" onsubmit="return query();">
    申请区划 <input name="applyRegionalismCode"> 状态 <input name="status" size="3">
    页码 <input name="page" value="1" size="3"> 每页 <input name="rows" value="10" size="3">
    <button type="submit">查询</button>
</form>
<h4>应用 (共 <span id="appsTotal"></span> 条)</h4>
<table id="apps" border="1"></table>
<h4>资源 (共 <span id="resourcesTotal"></span> 条)</h4>
<table id="resources" border="1"></table>
<h4>通知提醒</h4>
<form id="notice" onsubmit="sbmaShow('${pageContext.request.contextPath}/sbma/AlloPatricApplyController/giveNotice.do', this, document.getElementById('noticeResult')); return false;">
    记录id <input name="id"> 审批id <input name="approveId"> 申请id <input name="applyId">
    应用id <input name="appId"> 资源id <input name="resourceId"> 申请区划 <input name="applyRegionalismCode">
    <button type="submit">通知</button> <span id="noticeResult"></span>
</form>
<script>
function query() {
    var form = document.getElementById('query');
    var cols = ['id', 'approveId', 'applyId', 'applyRegionalismCode', 'regionalismName', 'status', 'applyTime'];
    sbmaList('${pageContext.request.contextPath}/sbma/AlloPatricApplyController/app_list.do', form, document.getElementById('apps'), cols.concat(['appId', 'appName']));
    sbmaList('${pageContext.request.contextPath}/sbma/AlloPatricApplyController/resource_list.do', form, document.getElementById('resources'), cols.concat(['resourceId', 'resourceName']));
    return false;
}
</script>
</body>
</html>
