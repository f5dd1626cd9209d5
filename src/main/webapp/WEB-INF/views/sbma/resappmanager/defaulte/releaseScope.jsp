<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应用发布范围</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>应用发布范围</h3>
<p>本地区划 <c:out value="${divisionCode}"/>，已发布到其他区域：<c:out value="${hasOtherPublishArea}"/>，
    当前允许漫游：<c:out value="${roamingAble == '1' ? '是' : roamingAble == '0' ? '否' : ''}"/></p>
<form onsubmit="return save(this);">
    <input type="hidden" name="appId" value="<c:out value='${param.appId}'/>">
    <input type="hidden" name="area">
    <label><input type="checkbox" id="junwei">军委</label> <label><input type="checkbox" id="police">公安</label>
    <div id="regions"></div>
    允许漫游 <select name="roamingAble"><option value="">不修改</option><option value="1">是</option><option value="0">否</option></select>
    <button type="submit">保存</button> <span id="result"></span>
</form>
<script>
var all = ${allReleaseScope};
var scope = ${appReleaseScope};
document.getElementById('junwei').checked = scope.junwei === '1';
document.getElementById('police').checked = scope.police === '1';
document.getElementById('regions').innerHTML = all.map(function (r) {
    return '<label><input type="checkbox" value="' + r.code + '"' + (scope.regionalisms.indexOf(r.code) >= 0 ? ' checked' : '') + '>' + r.name + '</label> ';
}).join('');
function save(form) {
    form.area.value = JSON.stringify({junwei: document.getElementById('junwei').checked ? '1' : '0',
        police: document.getElementById('police').checked ? '1' : '0',
        regionalisms: Array.prototype.filter.call(document.querySelectorAll('#regions input'), function (c) { return c.checked; })
            .map(function (c) { return c.value; })});
    sbmaShow('${ctx}/sbma/AppResourceManagerController/setReleaseScope.do', form, document.getElementById('result'));
    return false;
}
</script>
</body>
</html>
