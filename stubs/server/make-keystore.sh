#!/usr/bin/env bash
# Makes the key of the replacement server's HTTPS side (stubs/server, a stand-in for the app's web services):
# <target>/stub-server.jks, password changeit, a self-signed certificate naming every host of stubs/hosts.
# The same file is the JVM's trust store in the tests (-Djavax.net.ssl.trustStore). Does nothing if it exists.
# Usage: stubs/server/make-keystore.sh <target dir>   (run from the project root)
set -euo pipefail
target=$1
store="$target/stub-server.jks"
[ -f "$store" ] && exit 0
mkdir -p "$target"
hosts_file="$(dirname "$0")/../hosts"
san=$(grep -v '^#' "$hosts_file" | awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}')
keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stub-server" -ext "SAN=${san}ip:127.0.0.1" \
  -keystore "$store" -storetype JKS -storepass changeit -keypass changeit -noprompt > "$target/stub-server.log" 2>&1 \
  || { cat "$target/stub-server.log" >&2; exit 1; }
