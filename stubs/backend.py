#!/usr/bin/env python3
"""Stand-in for the two servers the app talks to, neither of which can be had here.

- The sign-in backend (/api/auth/conductor-register, /api/auth/conductor-login): accounts are
  kept in memory under their phone number.
- Supabase's REST API for the tables the sync uses (/rest/v1/trips, /rest/v1/sms_transactions):
  GET with optional column=eq.value filters, and POST upserts that merge rows by id.

Usage: python3 stubs/backend.py [port]   (listens on 127.0.0.1, port 8787 by default)
"""
import json
import random
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

ACCOUNTS = {}
TABLES = {"trips": {}, "sms_transactions": {}}


def phone_key(phone):
    # 0712345678, +254712345678 and 254712345678 are one number.
    return re.sub(r"\D", "", phone or "")[-9:]


def session(account):
    return {
        "success": True,
        "conductor": {"id": account["conductorId"], "name": account["name"], "role": account["role"]},
        "vehicle": {"id": account["vehicleId"], "regNumber": account["vehicleReg"],
                    "pairingCode": account["pairingCode"]},
        "account": {"name": account["saccoName"], "pricePerMessage": 1.0},
    }


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body=None):
        data = b"" if body is None else json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        return json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"null")

    def table(self):
        match = re.fullmatch(r"/rest/v1/(\w+)", urlsplit(self.path).path)
        return TABLES.get(match.group(1)) if match else None

    def do_GET(self):
        rows = self.table()
        if rows is None:
            return self.reply(404, {"message": "no such table"})
        filters = [(k, v[3:]) for k, v in parse_qsl(urlsplit(self.path).query) if v.startswith("eq.")]
        self.reply(200, [row for row in rows.values()
                         if all(str(row.get(column)) == value for column, value in filters)])

    def do_POST(self):
        path = urlsplit(self.path).path
        if path == "/api/auth/conductor-register":
            request = self.body()
            plate = re.sub(r"[^a-z0-9]", "", request["vehicleReg"].lower())
            account = {
                "phone": request["phoneNumber"], "passcode": request["passcode"], "name": request["name"],
                "role": request["role"], "vehicleReg": request["vehicleReg"], "saccoName": request["saccoName"],
                "deviceRole": request["deviceRole"], "conductorId": "staff-" + phone_key(request["phoneNumber"]),
                "vehicleId": "veh-" + plate, "pairingCode": "%06d" % random.randrange(10 ** 6),
            }
            ACCOUNTS[phone_key(request["phoneNumber"])] = account
            return self.reply(200, session(account))
        if path == "/api/auth/conductor-login":
            request = self.body()
            account = ACCOUNTS.get(phone_key(request.get("phoneNumber")))
            if account is None or account["passcode"] != request.get("passcode"):
                return self.reply(401, {"success": False, "message": "Invalid phone number or passcode."})
            return self.reply(200, session(account))
        rows = self.table()
        if rows is None:
            return self.reply(404, {"message": "not found"})
        posted = self.body()
        for row in posted if isinstance(posted, list) else [posted]:
            rows[row["id"]] = {**rows.get(row["id"], {}), **row}
        self.reply(201)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8787
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
