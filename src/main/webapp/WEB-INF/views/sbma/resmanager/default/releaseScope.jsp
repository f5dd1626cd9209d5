<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发布范围</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>发布范围</h3>
<p>资源所属区域 <c:out value="${regionalismCode}"/>，资源等级 <c:out value="${networkCode}"/>，
    已发布到其他区域：<span id="hasOtherPublishArea"><c:out value="${hasOtherPublishArea}"/></span></p>
<form id="scope" onsubmit="return save(this);">
    <input type="hidden" name="resourceId" value="<c:out value='${param.resourceId}'/>">
    <input type="hidden" name="regionalismCodes">
    <div id="regions"></div>
    允许漫游 <select name="roamingAble"><option value="">不修改</option><option value="1">是</option><option value="0">否</option></select>
    <button type="submit">保存</button> <span id="result"></span>
</form>
<script>
var all = ${allRegionalismScope};
var chosen = '<c:out value="${regionalismCodes}"/>'.split(',');
document.getElementById('regions').innerHTML = all.map(function (r) {
    return '<label><input type="checkbox" value="' + r.code + '"' + (chosen.indexOf(r.code) >= 0 ? ' checked' : '') + '>' + r.name + '</label> ';
}).join('');
function save(form) {
    form.regionalismCodes.value = Array.prototype.filter.call(document.querySelectorAll('#regions input'), function (c) { return c.checked; })
        .map(function (c) { return c.value; }).join(',');
    sbmaShow('${ctx}/sbma/ResourceController/setPublishScope.do', form, document.getElementById('result'));
    return false;
}
</script>
</body>
</html>
