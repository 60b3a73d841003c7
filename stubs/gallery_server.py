#!/usr/bin/env python3
"""Stand-in for the gallery server, which is not to be had here.

Answers the app's requests from gallery.json beside this file, on 127.0.0.1 at the port of
base_url in the app's strings.xml:
  POST /categories {"app_id"}            the app's categories, without their photos
  POST /category   {"app_id", "cat_id"}  one category with its photos ("targets")
  GET  /photos/<name>                    the file photos/<name>
An unknown app or category gets 404 with a JSON error body.
"""
import json
import os
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
STRINGS = os.path.join(HERE, '..', 'src', 'main', 'res', 'values', 'strings.xml')


def base_url():
    for string in ET.parse(STRINGS).getroot().iter('string'):
        if string.get('name') == 'base_url':
            return string.text


class Handler(BaseHTTPRequestHandler):

    def send(self, status, body, content_type='application/json'):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, status, value):
        self.send(status, json.dumps(value).encode('utf-8'))

    def do_POST(self):
        length = int(self.headers.get('Content-Length', 0))
        params = json.loads(self.rfile.read(length) or b'{}')
        with open(os.path.join(HERE, 'gallery.json'), encoding='utf-8') as f:
            categories = json.load(f).get(params.get('app_id'))
        if categories is None:
            return self.send_json(404, {'error': 'unknown app'})
        if self.path == '/categories':
            return self.send_json(200, [{k: v for k, v in c.items() if k != 'targets'}
                                        for c in categories])
        if self.path == '/category':
            for category in categories:
                if category['_id'] == params.get('cat_id'):
                    return self.send_json(200, category)
            return self.send_json(404, {'error': 'unknown category'})
        self.send_json(404, {'error': 'unknown path'})

    def do_GET(self):
        name = os.path.basename(self.path)
        path = os.path.join(HERE, 'photos', name)
        if not self.path.startswith('/photos/') or not os.path.isfile(path):
            return self.send_json(404, {'error': 'unknown photo'})
        with open(path, 'rb') as f:
            self.send(200, f.read(), 'image/jpeg')


if __name__ == '__main__':
    url = base_url()
    server = ThreadingHTTPServer(('127.0.0.1', urlparse(url).port), Handler)
    print('gallery stand-in on', url, flush=True)
    server.serve_forever()
