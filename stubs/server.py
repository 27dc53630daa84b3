"""Stand-in for the two outside APIs the service calls, which cannot be reached here:
Baijiahao's article publish API and the Jisu news API. Python 3 standard library only.
Usage: python3 stubs/server.py [port]   (default 8090)"""
import itertools
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlparse

ITEMS_PER_CHANNEL = 500
article_ids = itertools.count(1)


class Handler(BaseHTTPRequestHandler):
    def answer(self, body):
        data = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        if self.path != "/builderinner/open/resource/article/publish":
            return self.send_error(404)
        article = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        missing = [k for k in ("app_id", "app_token", "title", "content") if not article.get(k)]
        if missing:
            return self.answer({"errno": 10001, "errmsg": "missing " + ", ".join(missing)})
        self.answer({"errno": 0, "errmsg": "success", "data": {"article_id": next(article_ids)}})

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/news/get":
            return self.send_error(404)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if not q.get("appkey"):
            return self.answer({"status": 101, "msg": "APPKEY为空或不存在", "result": ""})
        channel = q.get("channel", "")
        start, num = int(q.get("start", 0)), int(q.get("num", 10))
        base = "http://%s/news/%s/" % (self.headers["Host"], quote(channel))
        items = [{
            "title": "%s新闻%d" % (channel, i),
            "time": "2026-01-01 %02d:%02d:00" % divmod(i, 60),
            "src": "stub",
            "category": channel,
            "pic": base + str(i) + ".jpg",
            "content": "<p>%s第%d条</p>" % (channel, i),
            "url": base + str(i),
            "weburl": base + str(i),
        } for i in range(start, min(start + num, ITEMS_PER_CHANNEL))]
        self.answer({"status": 0, "msg": "ok", "result": {"channel": channel, "num": len(items), "list": items}})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
