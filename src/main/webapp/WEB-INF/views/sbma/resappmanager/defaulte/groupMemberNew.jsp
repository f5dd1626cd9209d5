<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="m" value="${ctx}/sbma/AppResourceManagerController"/>
<c:set var="create" value="${param.isCreate == '1'}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>灰度发布范围</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>${isAdditional == '1' ? '追加灰度发布范围' : (create ? '灰度发布' : '修改灰度发布范围')}（最多 <c:out value="${maxCount}"/> 人）</h3>
<h4>当前范围</h4>
<ul>
<c:forEach items="${personList}" var="p"><li><c:out value="${p.flag}"/>: <c:out value="${p.name}"/> (<c:out value="${p.code}"/>)</li></c:forEach>
</ul>
<p>人员 <c:out value="${personStrList}"/>，前10人以外 <c:out value="${nowShowPersonStrList}"/>，单位 <c:out value="${depStrList}"/>，
警种 <c:out value="${policeStrList}"/>，性别 <c:out value="${sexStrList}"/>，人员类型 <c:out value="${personTypeStrList}"/></p>
<form onsubmit="return save(this);">
    <input type="hidden" name="appId" value="<c:out value='${param.appId}'/>">
    <input type="hidden" name="applyId" value="<c:out value='${param.applyId}'/>">
    <input type="hidden" name="addTo" value="${isAdditional == '1'}">
    锁版本 <input name="lockVersion" size="3" value="<c:out value='${param.lockVersion}'/>"><br>
    范围（每行一项，类型:id，类型为 person、dep、police、sex、PERSON_TYPE）<br>
    <textarea id="areas" rows="6" cols="40"></textarea><br>
    <button type="submit">保存</button> <span id="result"></span>
</form>
<script>
function save(form) {
    var body = new URLSearchParams(new FormData(form));
    document.getElementById('areas').value.split('\n').filter(function (s) { return s.trim(); })
        .forEach(function (s) { body.append('appUseArea', s.trim()); });
    fetch('${m}/' + (${create} ? 'createGreyVersion.do' : 'modifyGreyScope.do'), {method: 'POST', body: body})
        .then(function (r) { return r.json(); }).then(function (a) { document.getElementById('result').textContent = JSON.stringify(a); });
    return false;
}
</script>
</body>
</html>
