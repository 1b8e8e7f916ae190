#!/usr/bin/env bash
# Starts the app: builds it if needed, starts the server stand-in (stubs/server) on 127.0.0.1:8080
# with the data folder given, then starts the app in Robolectric from the manifest's launcher
# activity, lets it run for the given seconds (5 by default), prints the screen's texts and view
# ids and saves a picture of it as target/screen.png.
# Usage: bash start-app.sh DATA_FOLDER [SECONDS]
set -euo pipefail
cd "$(dirname "$0")"
data=$(cd "${1:?usage: start-app.sh DATA_FOLDER [SECONDS]}" && pwd)
[ -f target/classes/server/StubServer.class ] || mvn -B -q -DskipTests test-compile
java -cp target/classes server.StubServer "$data" 8080 > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q -Pstart test -Dlauncher.seconds="${2:-5}"
echo "Server log: target/stub-server.log"
