#!/usr/bin/env bash
# Makes the backend stand-in's self-signed certificate (target/server.jks), for every host that
# stubs/server/hosts names, and the trust store that the app's JVM gets (target/trust.jks).
set -euo pipefail
[ -f target/trust.jks ] && [ target/trust.jks -nt stubs/server/hosts ] && exit 0
mkdir -p target; rm -f target/server.jks target/trust.jks target/server.crt
san=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/server/hosts),ip:127.0.0.1
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
  -ext "san=$san" -keystore target/server.jks -storetype JKS -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore target/server.jks -storepass changeit -file target/server.crt
keytool -importcert -noprompt -alias server -file target/server.crt -keystore target/trust.jks \
  -storetype JKS -storepass changeit
