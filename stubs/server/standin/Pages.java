package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The stand-in server's web pages: the UniPortal login page (its script posts the form to
 * /uniportal/login/submit and hands the answer to the app's JavaScript bridge,
 * window.webLoader.intoApp(base64 of JSON {mtoken, token, rememberAccountNameMobile})), the
 * account and account-deletion pages, the app's share page and the store tools page (edesigner,
 * whose script calls the app's bridge window.Partner360JavaScript).
 */
final class Pages {
    private Pages() {
    }

    static String login(StandInServer.Req req) {
        String deviceId = escape(req.param("deviceId"));
        String redirect = new Gson().toJson(req.param("redirect") == null ? "" : req.param("redirect"));
        boolean zh = "zh_CN".equals(req.param("lang"));
        return page(zh ? "登录" : "Sign in", """
            <form id="login">
              <p><label>%s <input name="account" id="account" autocomplete="username"></label></p>
              <p><label>%s <input name="password" id="password" type="password"></label></p>
              <input type="hidden" name="deviceId" value="%s">
              <p><button type="submit">%s</button></p>
              <p id="message"></p>
            </form>
            <script>
            (function () {
              var remembered = document.cookie.match(/(?:^|;\\s*)rememberAccountNameMobile=([^;]*)/);
              if (remembered) { document.getElementById('account').value = decodeURIComponent(remembered[1]); }
              document.getElementById('login').addEventListener('submit', function (event) {
                event.preventDefault();
                var request = new XMLHttpRequest();
                request.open('POST', '/uniportal/login/submit');
                request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
                request.onload = function () {
                  var answer = JSON.parse(request.responseText);
                  if (!answer.mtoken) {
                    document.getElementById('message').textContent = answer.errorMsg;
                    return;
                  }
                  var json = JSON.stringify(answer);
                  window.webLoader.intoApp(btoa(unescape(encodeURIComponent(json))));
                  var redirect = %s;
                  if (redirect) { location.href = redirect; }
                };
                request.send(new URLSearchParams(new FormData(event.target)).toString());
              });
            })();
            </script>
            """.formatted(zh ? "账号" : "Account", zh ? "密码" : "Password", deviceId, zh ? "登录" : "Sign in",
            redirect));
    }

    static String loginDone() {
        return page("Signed in", "<p>Signed in. / 已登录。</p>");
    }

    static String share(String base) {
        return page("Partner360", "<p>Partner360 phone app: <a href=\"" + base
            + "/files/apk/partner360phone.apk\">download / 下载</a></p>");
    }

    /** The store tools page: #/xtob?storeName=..., its quotation route #/quote opens in the app's tool screen. */
    static String tool() {
        return page("Tools", """
            <p id="store"></p><p><button id="quote">Quotation / 报价</button></p>
            <p><button id="product">Product / 产品</button> <button id="export">Export / 导出</button>
            <button id="close">Close / 关闭</button></p>
            <script>
            (function () {
              var app = window.Partner360JavaScript;
              var query = new URLSearchParams(location.hash.split('?')[1] || '');
              var quote = location.hash.indexOf('#/quote') === 0;
              document.getElementById('store').textContent = query.get('storeName') || '';
              if (quote) { app.setWebViewTitle('Quotation / 报价'); }
              document.getElementById('quote').onclick = function () {
                app.jumpToToolWebViewActivity(location.href.replace('#/xtob', '#/quote'));
              };
              document.getElementById('product').onclick = function () { app.jumpToProductActivity('r-img-01'); };
              document.getElementById('close').onclick = function () { app.closeToolWebViewActivity(); };
              document.getElementById('export').onclick = function () {
                var reader = new FileReader();
                reader.onload = function () { app.getBase64FromBlobData(reader.result, 'quotation.xlsx'); };
                reader.readAsDataURL(new Blob(['store,' + query.get('storeName')],
                  {type: 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet'}));
              };
            })();
            </script>
            """);
    }

    static String account(JsonObject user, String base) {
        if (user == null) {
            return page("Account", "<p>Not signed in. / 未登录。</p>");
        }
        return page("Account", "<dl><dt>Account / 账号</dt><dd>" + escape(str(user, "userAccount"))
            + "</dd><dt>Name / 姓名</dt><dd>" + escape(str(user, "displayNameCn")) + " / "
            + escape(str(user, "displayNameEn")) + "</dd><dt>E-mail / 邮箱</dt><dd>" + escape(str(user, "email"))
            + "</dd></dl><div class=\"myaccount-menu\"><a href=\"" + base
            + "/uniportal/account/cancellation\">Delete account / 注销账号</a></div><div class=\"myaccount-menu\"><a href=\""
            + base + "/uniportal/login\">Quit / 退出</a></div><div class=\"footer-menu-phone\"><a href=\"" + base
            + "/uniportal/login\">Quit / 退出</a></div>");
    }

    static String cancellation(JsonObject user) {
        if (user == null) {
            return page("Delete account", "<p>Not signed in. / 未登录。</p>");
        }
        return page("Delete account", "<p>Delete the account " + escape(str(user, "userAccount"))
            + "? / 确认注销账号？</p><form method=\"post\" action=\"/uniportal/account/cancellation\">"
            + "<button type=\"submit\">Delete / 注销</button></form>");
    }

    static String cancelled(String account) {
        return page("Account deleted", "<p>The account " + escape(account) + " is deleted. / 账号已注销。</p>");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
            + "content=\"width=device-width\"><title>" + escape(title) + "</title></head><body><h1>"
            + escape(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
            .replace("'", "&#39;");
    }
}
