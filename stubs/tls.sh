#!/bin/bash
# Runs in Maven's generate-test-resources phase (exec-maven-plugin): makes a self-signed
# certificate for the app's HTTPS host names in a PKCS12 keystore, used both by the test HTTPS
# server (LocalServers) and as the test JVM's trust store (surefire argLine).
# usage: tls.sh KEYSTORE_PATH PASSWORD
set -euo pipefail
KS=$1
PW=$2
SAN=dns:www.sportsfeed.example,dns:sportsfeed.example,dns:www.service-host.example,dns:www.esports-feed.example,dns:www.scores-cdn.example,dns:www.sportsdata.example,dns:www.sports-media.example,dns:www.sportsapp.example,dns:www.news-service.example,dns:www.esports-content.example,dns:club.example,dns:localhost,ip:127.0.0.1
if [ -f "$KS" ] && [ "$KS" -nt "$0" ]; then exit 0; fi
mkdir -p "$(dirname "$KS")"
rm -f "$KS"
keytool -genkeypair -noprompt -alias local -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=www.sportsfeed.example -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore "$KS" -storepass "$PW" -keypass "$PW"
