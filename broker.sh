#!/usr/bin/env bash
# Local MQTT broker for runs and tests: a throwaway self-signed certificate, a JVM truststore that
# trusts it (pom.xml hands it to the tests), and Debian's mosquitto with TLS on 127.0.0.1:8883.
set -euo pipefail
cd "$(dirname "$0")"
b=target/broker
mkdir -p $b
if [ ! -f $b/truststore.p12 ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=localhost \
        -addext "subjectAltName=DNS:localhost,IP:127.0.0.1" -keyout $b/key.pem -out $b/cert.pem 2>/dev/null
    chmod 644 $b/key.pem
    rm -f $b/truststore.p12
    keytool -importcert -noprompt -alias broker -file $b/cert.pem -keystore $b/truststore.p12 \
        -storetype PKCS12 -storepass symerex >/dev/null
    pkill -f "mosquitto -c $PWD/$b/mosquitto.conf" || true
    sleep 1
fi
cat > $b/mosquitto.conf <<CONF
user root
listener 8883 127.0.0.1
certfile $PWD/$b/cert.pem
keyfile $PWD/$b/key.pem
allow_anonymous true
CONF
if ! pgrep -f "mosquitto -c $PWD/$b/mosquitto.conf" >/dev/null; then
    mosquitto -c "$PWD/$b/mosquitto.conf" -d
    sleep 1
fi
echo "broker: ssl://localhost:8883, CA $PWD/$b/cert.pem"
