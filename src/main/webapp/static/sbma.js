// Plain helpers of the module's pages: post a form, show the answer.
function sbmaPost(url, form) {
    var body = form ? new URLSearchParams(new FormData(form)) : '';
    return fetch(url, {method: 'POST', body: body, credentials: 'same-origin'}).then(function (r) { return r.json(); });
}

// Lists the rows of a {rows, total} answer in the table; cols are the row keys shown.
function sbmaList(url, form, table, cols) {
    return sbmaPost(url, form).then(function (answer) {
        var rows = Array.isArray(answer) ? answer : answer.rows || [];
        var html = '<tr>' + cols.map(function (c) { return '<th>' + c + '</th>'; }).join('') + '</tr>';
        rows.forEach(function (row) {
            html += '<tr>' + cols.map(function (c) {
                return '<td>' + (row[c] === undefined || row[c] === null ? '' : String(row[c])) + '</td>';
            }).join('') + '</tr>';
        });
        table.innerHTML = html;
        var total = document.getElementById(table.id + 'Total');
        if (total) { total.textContent = answer.total === undefined ? '' : answer.total; }
        return answer;
    });
}

// Shows a JSON answer as text in the element.
function sbmaShow(url, form, element) {
    return sbmaPost(url, form).then(function (answer) {
        element.textContent = JSON.stringify(answer);
        return answer;
    });
}

// Posts an object as a JSON body.
function sbmaPostJson(url, object) {
    return fetch(url, {method: 'POST', body: JSON.stringify(object), credentials: 'same-origin',
        headers: {'Content-Type': 'application/json'}}).then(function (r) { return r.json(); });
}

// Fills the form's fields from the object's keys of the same names.
function sbmaFill(form, object) {
    Array.prototype.forEach.call(form.elements, function (field) {
        if (field.name && object && object[field.name] !== undefined && object[field.name] !== null) {
            field.value = object[field.name];
        }
    });
}

// The form's fields as an object.
function sbmaObject(form) {
    var object = {};
    new FormData(form).forEach(function (value, key) { object[key] = value; });
    return object;
}
