#!/usr/bin/env bash
# Starts PostgreSQL (a fresh cluster) and parse-server on 127.0.0.1, runs the command given,
# then stops both by pid. Usage: stubs/parse-server/with-server.sh mvn -B test
# Needs: apt-get install -y postgresql; npm ci in this folder.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
PGPORT=54330
PGBIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n1)
[ -d "$here/node_modules" ] || (cd "$here" && npm ci --no-audit --no-fund)
work=$(mktemp -d); chown postgres: "$work"
server_pid=""
cleanup() {
  if [ -n "$server_pid" ]; then kill "$server_pid" 2>/dev/null || true; wait "$server_pid" 2>/dev/null || true; fi
  if [ -f "$work/pg/postmaster.pid" ]; then runuser -u postgres -- "$PGBIN/pg_ctl" -D "$work/pg" -m fast -w stop >/dev/null; fi
  [ -z "${KEEP_LOG:-}" ] || cp "$work/server.log" /tmp/parse-server.log
  rm -rf "$work"
}
trap cleanup EXIT

runuser -u postgres -- "$PGBIN/initdb" -D "$work/pg" -U postgres -A trust --no-sync -E UTF8 >"$work/initdb.log"
runuser -u postgres -- "$PGBIN/pg_ctl" -D "$work/pg" -l "$work/pg.log" -w \
  -o "-p $PGPORT -k $work -c listen_addresses=127.0.0.1 -c fsync=off" start >/dev/null
"$PGBIN/createdb" -h 127.0.0.1 -p $PGPORT -U postgres parse

(cd "$here" && exec node_modules/.bin/parse-server config.js) >"$work/server.log" 2>&1 &
server_pid=$!
for i in $(seq 1 300); do
  curl -fs http://127.0.0.1:1338/parse/health >/dev/null 2>&1 && break
  kill -0 $server_pid 2>/dev/null || { echo "parse-server died:"; tail -20 "$work/server.log"; exit 1; }
  sleep 0.1
done
echo "parse-server up on 127.0.0.1:1338"
"$@"
