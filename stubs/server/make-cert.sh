#!/bin/sh
# Makes the content server stand-in's certificate: DIR/server.p12 (key + cert for primary-host.example,
# secondary-host.example, 127.0.0.1) and DIR/truststore.p12 (that cert, trusted). Store passwords: changeit.
set -e
DIR=${1:?usage: make-cert.sh DIR}
mkdir -p "$DIR"
if [ ! -f "$DIR/server.p12" ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=primary-host.example" \
    -ext "SAN=dns:primary-host.example,dns:secondary-host.example,ip:127.0.0.1" \
    -storetype PKCS12 -keystore "$DIR/server.p12" -storepass changeit
fi
if [ ! -f "$DIR/truststore.p12" ]; then
  keytool -exportcert -rfc -alias server -keystore "$DIR/server.p12" -storepass changeit -file "$DIR/server.crt"
  keytool -importcert -noprompt -alias server -file "$DIR/server.crt" \
    -storetype PKCS12 -keystore "$DIR/truststore.p12" -storepass changeit
fi
