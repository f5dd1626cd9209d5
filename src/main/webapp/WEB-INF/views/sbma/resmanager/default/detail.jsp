<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="id"><c:out value="${resourceId}"/></c:set>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资源详情</title>
<script src="${ctx}/static/sbma.js"></script></head>
<body>
<h3>资源详情</h3>
<pre id="detail"></pre>
<button onclick="sbmaShow('${ctx}/sbma/ResourceController/upOrDown.do?resourceId=${id}&status=4', null, document.getElementById('result'))">上架</button>
<button onclick="sbmaShow('${ctx}/sbma/ResourceController/upOrDown.do?resourceId=${id}&status=5', null, document.getElementById('result'))">下架</button>
<span id="result"></span>
<p><a id="scope" href="#">发布范围</a> <a href="${ctx}/sbma/ResourceController/toEdit.do?id=${id}&type=edit">修改</a>
<a id="dep" href="#">服务单位</a></p>
<script>
sbmaShow('${ctx}/sbma/ResourceController/getDetail.do?resourceId=${id}', null, document.getElementById('detail')).then(function (a) {
    document.getElementById('scope').href = '${ctx}/sbma/ResourceController/toSetPublishScope.do?resourceId=${id}&networkCode='
        + a.res.networkCode + '&regionalismCode=' + a.res.regionalismCode + '&roamingAble=' + a.res.roamingAble;
    document.getElementById('dep').href = '${ctx}/sbma/commonController/serviceDepChoseWin.do?type=res&id=${id}&choseDepId='
        + encodeURIComponent(a.res.vestInDepId || '');
});
</script>
</body>
</html>
