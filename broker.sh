#!/usr/bin/env bash
# Local MQTT broker for runs and tests: a throwaway self-signed certificate, a JVM truststore that
# trusts it (pom.xml hands it to the tests), and Debian's mosquitto with TLS on 127.0.0.1:8883.
set -euo pipefail
cd "$(dirname "$0")"
b=$PWD/target/broker
mkdir -p "$b"
if [ ! -f "$b/truststore.p12" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=localhost \
        -addext "subjectAltName=DNS:localhost,IP:127.0.0.1" -keyout "$b/key.pem" -out "$b/cert.pem" 2>/dev/null
    chmod 644 "$b/key.pem"
    keytool -importcert -noprompt -alias broker -file "$b/cert.pem" -keystore "$b/truststore.p12" \
        -storetype PKCS12 -storepass symerex >/dev/null 2>&1
    pkill -f "mosquitto -c $b/mosquitto.conf" || true
    for i in $(seq 1 20); do pgrep -f "mosquitto -c $b/mosquitto.conf" >/dev/null || break; sleep 0.5; done
fi
# mosquitto stays root, so it reads the key wherever the checkout is
printf 'user root\nlistener 8883 127.0.0.1\ncertfile %s\nkeyfile %s\nallow_anonymous true\n' \
    "$b/cert.pem" "$b/key.pem" > "$b/mosquitto.conf"
if ! pgrep -f "mosquitto -c $b/mosquitto.conf" >/dev/null; then
    # another checkout's broker would hold the port with another certificate
    pkill -f "mosquitto -c .*/target/broker/mosquitto.conf" || true
    sleep 1
    mosquitto -c "$b/mosquitto.conf" -d 2>/dev/null
fi
for i in $(seq 1 20); do
    (echo > /dev/tcp/127.0.0.1/8883) 2>/dev/null && break
    sleep 0.5
done
echo "broker: ssl://localhost:8883, CA $b/cert.pem"
