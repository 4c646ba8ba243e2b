#!/usr/bin/env python3
"""Stand-in for the KompasScan backend, which can't be had here.

Serves the GET requests of the app's Api classes (app, method, email, format, privatekey and
each method's parameters) at /api, and the placeholder images under /images/. Its state lives
in memory, loaded from data.json beside this file; every answer is computed from the request
and that state. Usage: python3 stubs/backend.py [port]  (default 18080, the app's api_url).
"""
import datetime
import hashlib
import json
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json')) as f:
    STATE = json.load(f)


class Refused(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status


def now():
    return datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S')


def key_ok(email, key):
    """SHACrypt's key: SHA-256 hex of email + email + date + date + salt, for today's date."""
    days = {datetime.date.today().isoformat(), datetime.datetime.utcnow().date().isoformat()}
    return any(hashlib.sha256((email * 2 + day * 2 + STATE['salt']).encode()).hexdigest() == key
               for day in days)


def find(items, **match):
    return next((i for i in items if all(i.get(k) == v for k, v in match.items())), None)


def user(q):
    found = find(STATE['users'], profileemail=q['email'])
    if not found:
        raise Refused(404, 'Unknown user')
    return found


def campaign(campaignid):
    found = find(STATE['campaigns'], campaignid=campaignid)
    if not found:
        raise Refused(404, 'Unknown campaign')
    return found


def page(items, q):
    start, offset = int(q.get('start', '1')), int(q.get('offset', '20'))
    return items[(start - 1) * offset:start * offset]


def campaign_json(c, index):
    hidden = ('ir_uuid', 'qr_text', 'gift')
    return dict({k: v for k, v in c.items() if k not in hidden}, RecordIndex=str(index))


def vouchers(email):
    return [v for v in STATE['vouchers'] if v['email'] == email]


def voucher(q, campaignid):
    found = find(STATE['vouchers'], email=q['email'], campaignid=campaignid)
    if not found:
        raise Refused(404, 'Unknown voucher')
    return found


def gift_json(v):
    c = campaign(v['campaignid'])
    g, used = c['gift'], v['used']
    return {
        'gift_id': g['id'], 'tTimagecampaign_id': c['campaignid'], 'ImageUri': g['ImageUri'],
        'campaignstatus': '1', 'name': g['name'], 'valid_status': '0' if used else '1',
        'valid_from': v['received'], 'valid_to': g['valid_to'],
        'valid_to_text': 'null' if used else g['valid_to'], 'description': g['description'],
        'howto': g['howto'], 'modifieddate': v['used_datetime'] or v['received'],
        'koderandom': v['code'], 'useremail': v['email'],
        'gift_used_status': '1' if used else '0', 'gift_used_trantype': 'redeem' if used else '',
        'gift_used_message': STATE['labels']['used_message'] if used else '',
        'gift_used_by': v['email'] if used else '', 'gift_used_datetime': v['used_datetime'],
        'btn_used_label': STATE['labels']['used' if used else 'redeem'],
        'termcondition': g['termcondition'],
    }


def messages(*texts):
    return [{'Message': t} for t in texts]


def profile(u):
    unused = [v for v in vouchers(u['profileemail']) if not v['used']]
    return dict(u, profilevoucher=str(len(unused)))


def device_result(d):
    return [{'regDeviceResult': {
        'bolRegDevice': True, 'regDeviceStatus': 'registered', 'regDeviceId': d['deviceid'],
        'regDeviceRegistrationId': d['devregid'], 'regDeviceEmail': d['email'],
        'regDeviceLanguageId': d['language'], 'regDeviceChannelOnOrOff': d['status']}}]


def get_profile(q):
    return [{'profile': profile(user(q))}]


def put_profile(q):
    u = user(q)
    u.update(profilename=q['profilename'], profilemobilephone=q['profilemobilephone'], modifieddate=now())
    return [{'profile': profile(u)}]


def post_user_login_status(q):
    user(q)
    login = {k: q.get(k, '') for k in ('email', 'os', 'deviceid', 'devicename')}
    STATE['logins'].append(dict(login, time=now()))
    return [{'UserLoginStatus': dict(login, status=True)}]


def get_mobile_config(q):
    user(q)
    return [STATE['config']]


def get_campaign_list(q):
    user(q)
    if 'detailid' in q:
        c = campaign(q['detailid'])
        return [{'campaignlistdetail': campaign_json(c, STATE['campaigns'].index(c) + 1)}]
    items = [campaign_json(c, i + 1) for i, c in enumerate(STATE['campaigns'])]
    return [{'campaignlist': page(items, q)}]


def get_gift_by_user(q):
    user(q)
    items = [gift_json(v) for v in vouchers(q['email'])]
    return [{'GiftListByUser': {'UserEmail': q['email'], 'CallToAction': STATE['calltoaction'],
                                'Item': page(items, q)}}]


def get_gift_by_user_by_gift_id(q):
    user(q)
    v = voucher(q, q['id_gift'])
    return [{'GiftGiftByUserById': dict(gift_json(v), CallToAction=STATE['calltoaction'])}]


def post_gift_to_user_by_snap(q):
    user(q)
    v = voucher(q, q['intgetimagecampaignid'])
    action = q.get('gift_isused')
    if action == '1':
        if v['used']:
            raise Refused(409, 'Voucher already used')
        v.update(used=True, used_datetime=now())
        return [{'GiftList': {'Message': messages(STATE['labels']['redeemed']), 'Item': [gift_json(v)]}}]
    if action == '3':
        STATE['vouchers'].remove(v)
        return [{'GiftList': {'Message': messages(STATE['labels']['deleted'])}}]
    raise Refused(400, 'Unknown gift_isused')


def get_snap_history_by_user(q):
    user(q)
    return [{'historysnap': page([h for h in STATE['history'] if h['email'] == q['email']], q)}]


def post_snap_result_true(q):
    u = user(q)
    field = {'snapimage': 'ir_uuid', 'snapqrbarcode': 'qr_text'}.get(q['snaptype'])
    obj = q.get('imageobjectuuid', '')
    c = find(STATE['campaigns'], **{field: obj}) if field else None
    if not c:
        return [{'scanstatus': False, 'imageobjectuuid': obj, 'calltoaction': {
            'cta_itemstatus': False, 'cta_message': STATE['labels']['unknown'], 'userget': {'cta_code': 'none'}}}]
    email = u['profileemail']
    count = 1 + sum(1 for h in STATE['history'] if h['email'] == email and h['campaignid'] == c['campaignid'])
    STATE['history'].insert(0, {'id': str(len(STATE['history']) + 1), 'email': email, 'campaignid': c['campaignid'],
                                'camptitle': c['title'], 'campsubtitle': c['subtitle'], 'count': str(count),
                                'modifieddate': now(), 'geo_lat': q.get('geo_lat'), 'geo_lng': q.get('geo_lng')})
    v = find(STATE['vouchers'], email=email, campaignid=c['campaignid'])
    text = STATE['labels']['already']
    if not v:
        v = {'email': email, 'campaignid': c['campaignid'], 'used': False, 'used_datetime': '',
             'received': now(), 'code': secrets.token_hex(3).upper()}
        STATE['vouchers'].append(v)
        text = c['gift']['won']
    return [{'scanstatus': True, 'imageobjectuuid': obj, 'app': q['app'], 'campaignid': c['campaignid'],
             'campaigntitle': c['title'], 'campaignsubtitle': c['subtitle'], 'campaignwhere': c['where'],
             'campaigndate': c['date'], 'campaignwhat': c['what'], 'calltoaction': {
                 'cta_itemstatus': True, 'cta_message': text, 'userget': {
                     'cta_code': 'voucher', 'cta_itemid': c['gift']['id'], 'GiftList': {
                         'Transaction': {'TranType': q['snaptype'], 'TranStatus': True},
                         'Message': messages(text), 'Item': [gift_json(v)],
                         'CallToAction': STATE['calltoaction']}}}}]


def post_push_device_id_and_email(q):
    user(q)
    d = find(STATE['devices'], email=q['email'], deviceid=q.get('deviceid', ''))
    if not d:
        d = {'email': q['email'], 'deviceid': q.get('deviceid', ''), 'status': '1'}
        STATE['devices'].append(d)
    d.update(devregid=q['devregid'], language=q.get('language', ''), os=q.get('os', ''))
    return device_result(d)


def put_push_channel_device_on_or_off(q):
    user(q)
    d = find(STATE['devices'], email=q['email'], devregid=q['devregid'])
    if not d or q.get('status') not in ('0', '1'):
        raise Refused(404, 'Unknown device or status')
    d['status'] = q['status']
    return device_result(d)


def get_push_message(q):
    user(q)
    mine = [m for m in STATE['messages'] if m['device_email'] == q['email']]
    unread = sum(1 for m in mine if m['msg_read_status'] == '0')
    return [{'PushNotifStatistic': {'msg_unread_count': str(unread)}, 'PushNotifMessage': mine}]


def get_about_app(q):
    return [{'AboutApp': STATE['about']}]


METHODS = {
    'getProfile': get_profile, 'putProfile': put_profile, 'postUserLoginStatus': post_user_login_status,
    'getMobileConfig': get_mobile_config, 'getCampaignList': get_campaign_list,
    'getGiftByUser': get_gift_by_user, 'getGiftByUserByGiftId': get_gift_by_user_by_gift_id,
    'postGiftToUserBySnap': post_gift_to_user_by_snap, 'getSnapHistoryByUser': get_snap_history_by_user,
    'postSnapResultTrue': post_snap_result_true, 'postPushDeviceIdandEmail': post_push_device_id_and_email,
    'putPushChannelDeviceOnOrOff': put_push_channel_device_on_or_off, 'getPushMessage': get_push_message,
    'getAboutApp': get_about_app,
}


def absolute(value, base):
    """Image paths in the data become URLs on this server."""
    if isinstance(value, dict):
        return {k: absolute(v, base) for k, v in value.items()}
    if isinstance(value, list):
        return [absolute(v, base) for v in value]
    if isinstance(value, str) and value.startswith('/images/'):
        return base + value
    return value


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path.startswith('/images/'):
            return self.send_image(os.path.basename(url.path))
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        try:
            if url.path != '/api' or q.get('app') != 'snapkompas' or q.get('format') != 'json':
                raise Refused(400, 'Bad request')
            if not key_ok(q.get('email', ''), q.get('privatekey', '')):
                raise Refused(403, 'Wrong private key')
            method = METHODS.get(q.get('method'))
            if not method:
                raise Refused(400, 'Unknown method')
            status, body = 200, absolute(method(q), 'http://' + self.headers['Host'])
        except Refused as e:
            status, body = e.status, {'error': str(e)}
        except KeyError as e:
            status, body = 400, {'error': 'Missing parameter %s' % e}
        self.send(status, 'application/json', json.dumps(body).encode())

    def send_image(self, name):
        path = os.path.join(HERE, 'images', name)
        if not os.path.isfile(path):
            return self.send(404, 'text/plain', b'Not found')
        with open(path, 'rb') as image:
            self.send(200, 'image/png', image.read())

    def send(self, status, content_type, body):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('backend listening on port %d' % port, flush=True)
    server.serve_forever()
