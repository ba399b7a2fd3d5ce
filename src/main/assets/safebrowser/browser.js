/*
 * The safe browser's page library (BrowserActivity loads it into each page). App is what the
 * browser calls; App.call(path, params, callback) is how a page calls the browser: the message
 * goes to the SafeWebView "Native" bridge (MessageCenter, by the path of its uri), and a handler
 * that answers does so through App.nativeCallback with the id in the uri's query.
 */
(function () {
    if (window.App && window.App.call) {
        return;
    }
    var callbacks = {};
    var nextId = 1;

    function callJava(message) {
        if (window.Native && window.Native.callJava) {
            window.Native.callJava(JSON.stringify(message));
        }
    }

    function meta(name) {
        var tag = document.querySelector('meta[name="' + name + '"],meta[property="og:' + name + '"]');
        return tag ? tag.getAttribute('content') || '' : '';
    }

    window.App = {
        call: function (path, params, callback) {
            var id = String(nextId++);
            var message = params || {};
            message.uri = 'app://browser/' + path + '?' + id;
            if (callback) {
                callbacks[id] = callback;
            }
            callJava(message);
        },

        nativeCallback: function (rsp) {
            var callback = callbacks[rsp.id];
            if (callback) {
                delete callbacks[rsp.id];
                callback(rsp);
            }
        },

        /* What the share menu shares: the page's title, description and first picture. */
        getShareInfo: function (url) {
            var img = document.querySelector('img');
            callJava({
                uri: 'app://browser/shareinfo',
                url: url,
                title: meta('title') || document.title,
                content: meta('description'),
                image: meta('image') || (img ? img.src : '')
            });
        },

        /* A tap on a picture opens the picture viewer with all the page's pictures. */
        getPreviewImgs: function () {
            var imgs = document.getElementsByTagName('img');
            var list = [];
            for (var i = 0; i < imgs.length; i++) {
                list.push(imgs[i].src);
            }
            for (var j = 0; j < imgs.length; j++) {
                imgs[j].onclick = function () {
                    callJava({uri: 'app://browser/imgClick', current: this.src, list: list});
                };
            }
        },

        /* A page asks for the whole screen with <meta name="browser-max-size" content="yes">. */
        maxSize: function () {
            callJava({uri: 'app://browser/maxBrowser', data: meta('browser-max-size')});
        },

        watermark: function (options) {
            var old = document.getElementById('app-watermark');
            if (old) {
                old.parentNode.removeChild(old);
            }
            var layer = document.createElement('div');
            layer.id = 'app-watermark';
            layer.style.cssText = 'position:fixed;left:0;top:0;right:0;bottom:0;pointer-events:none;'
                + 'overflow:hidden;opacity:0.12;color:#000;font-size:14px;z-index:' + options.watermark_zindex;
            var text = '';
            for (var k = 0; k < 200; k++) {
                text += '<span style="display:inline-block;margin:30px 40px;transform:rotate(-20deg)">'
                    + options.watermark_txt.replace(/</g, '&lt;') + '</span>';
            }
            layer.innerHTML = text;
            document.body.appendChild(layer);
        }
    };
})();
