/*
 * Keeps one process-wide paho MQTT client in a static field and turns broker messages into static
 * state that other classes read. connect builds the client, installs a callback, connects with the
 * options from getMqttConnectOptions and then subscribes to five topic filters; subscribe, publish
 * and disconnect all act on that same static client, so they need connect to have run first. Each
 * arriving message is matched by exact topic string in messageArrived, and then handleLWP and
 * fensterZustaende run for it too. Each matching branch writes into static fields of MainActivity,
 * activitySky, activityLicht, FragmentWW, FragmentHeizung, FragmentHeizkoerper or this class.
 * Payloads are either JSON objects read key by key with Gson or raw text stored as it is.
 */
package com.symerex;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttClient {

    /**
     * Shared by every static method and reassigned on each connect call; connect does not
     * disconnect the instance it replaces.
     */
    static org.eclipse.paho.client.mqttv3.MqttClient client;
    /**
     * Holds the last list from stat/Symerex/Log/List_Log, with each semicolon turned into a
     * newline; it stays empty until that topic delivers a message.
     */
    static String logContent ="";
    /**
     * Each field holds the Zustand string of one stat/Symerex/Fenster topic, numbered in the order
     * fensterZustaende tests them: fensterZustand1 for Eingangstuer through fensterZustand18 for
     * Bad. Each stays an empty string until its topic delivers a message.
     */
    static String fensterZustand1 = "", fensterZustand2 = "", fensterZustand3 = "", fensterZustand4 = "",
            fensterZustand5 = "", fensterZustand6 = "", fensterZustand7 = "", fensterZustand8 = "",
            fensterZustand9 = "", fensterZustand10 = "", fensterZustand11 = "", fensterZustand12 = "",
            fensterZustand13 = "", fensterZustand14 = "", fensterZustand15 = "", fensterZustand16 = "",
            fensterZustand17 = "", fensterZustand18 = "";


    /**
     * Creates, wires and connects the client. The callback is set before connect, so messages that
     * arrive right after the subscribes reach messageArrived, including ones the broker queued for
     * this client ID under the persistent session. An MqttException from construction or
     * connection is only logged and is not passed to the caller.
     */
    public static void connect() {
        // The system property symerex.mqtt.server overrides the default WebSocket-over-TLS URI.
        String serverURI = System.getProperty("symerex.mqtt.server", "wss://mqtt.smarthome.example:443");
        // With clean session off, the broker ties stored subscriptions and queued messages to this
        // client ID.
        String clientId = MainActivity.ID;



        try {
            // MemoryPersistence keeps in-flight QoS 1 and 2 state only in memory, so that state is
            // lost when the process ends.
            client = new org.eclipse.paho.client.mqttv3.MqttClient(serverURI, clientId, new MemoryPersistence());

            // paho calls these methods on its own callback thread, so the static fields they write
            // are changed off the Android UI thread.
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // Automatic reconnect is enabled in the options, so paho tries to reconnect
                    // after this call; the method itself only logs.
                    Log.d("MQTT connloss", "client lost connection "+cause);
                    Log.d("MQTT connloss", String.valueOf(cause.getMessage()));
                    Log.d("MQTT connless", String.valueOf(client.getDebug()));
                    Log.d("MQTT connloss", String.valueOf(client.isConnected()));
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    Log.d("MQTTLOG", topic+": "+message.toString());
                    // A payload that is no JSON object, or lacks a key, is only logged: an
                    // exception thrown here would make paho drop the connection, and the broker
                    // would hand the same message over again after each reconnect.
                    try {
                        // Zustand is compared as a string. "true" and "false" set the flag, and
                        // any other value leaves MainActivity.alarmStatus unchanged. getAsString
                        // also accepts a JSON boolean and turns true into "true".
                        if(topic.equals("stat/Symerex/Alarm")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            if (obj.get("Zustand").getAsString().equals("true")) {
                                MainActivity.alarmStatus = true;

                            } else if (obj.get("Zustand").getAsString().equals("false")) {
                                MainActivity.alarmStatus = false;
                            }
                        }

                        // WM1 and WM2 map "ein" to true and "aus" to false, and any other value
                        // leaves the flag as it was. These topics come in through the separate
                        // stat/Haussteuerung/Waschmaschine/# subscription.
                        if(topic.equals("stat/Haussteuerung/Waschmaschine/WM1")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            if (obj.get("Zustand").getAsString().equals("ein")) {
                                MainActivity.wm1Status = true;

                            } else if (obj.get("Zustand").getAsString().equals("aus")) {
                                MainActivity.wm1Status = false;
                            }
                        }

                        if(topic.equals("stat/Haussteuerung/Waschmaschine/WM2")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            if (obj.get("Zustand").getAsString().equals("ein")) {
                                MainActivity.wm2Status = true;

                            } else if (obj.get("Zustand").getAsString().equals("aus")) {
                                MainActivity.wm2Status = false;
                            }
                        }

                        if(topic.equals("stat/Symerex/Log/List_Log")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            // Example: a Zustand of "a;b;c" becomes three lines, "a", "b" and "c".
                            logContent = obj.get("Zustand").getAsString();
                            logContent = logContent.replace(";", "\n");
                        }

                        if(topic.equals("stat/Symerex/Sky")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            // If Datum is present but CheckboxSky is missing, zeitSkyMqtt is
                            // updated, and then the null returned by obj.get makes the next line
                            // throw. isChecked keeps its old value, and the catch below ends
                            // handling of this message.
                            activitySky.zeitSkyMqtt = obj.get("Datum").getAsString();
                            activitySky.isChecked = obj.get("CheckboxSky").getAsBoolean();
                        }

                        // This topic and the next three share one payload shape, a Name string
                        // plus a Checkbox boolean. Each topic writes its own pair of activityLicht
                        // fields.
                        if(topic.equals("stat/Symerex/Waschmaschine/Ben")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            activityLicht.nameTom = obj.get("Name").getAsString();
                            activityLicht.checkedTom = obj.get("Checkbox").getAsBoolean();
                        }

                        if(topic.equals("stat/Symerex/Waschmaschine/Leo")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            activityLicht.nameFlo = obj.get("Name").getAsString();
                            activityLicht.checkedFlo = obj.get("Checkbox").getAsBoolean();
                        }

                        if(topic.equals("stat/Symerex/Waschmaschine/Jonas")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            activityLicht.nameStefan = obj.get("Name").getAsString();
                            activityLicht.checkedStefan = obj.get("Checkbox").getAsBoolean();
                        }

                        if(topic.equals("stat/Symerex/Glocke")) {
                            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();

                            activityLicht.nameGlocke = obj.get("Name").getAsString();
                            activityLicht.checkedGlocke = obj.get("Checkbox").getAsBoolean();
                        }


                        // handle LWP stuff
                        handleLWP(topic, message);
                        // handle fensterzustände
                        fensterZustaende(topic, message);
                    } catch (RuntimeException e) {
                        // Catching RuntimeException covers Gson's JsonSyntaxException and
                        // IllegalStateException, and also the NullPointerException that a missing
                        // key causes.
                        Log.d("MQTTLOG", "Message on " + topic + " not handled: " + e);
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    // paho calls this once the broker has acknowledged a QoS 1 or 2 publish, or
                    // once a QoS 0 message has been sent.
                    Log.d("MQTTLOG", "delivery complete " + token);
                }
            });
        }catch (MqttException e){
            Log.d("MQTTLOG", "Connect failed: " + e);
        }

        // The subscribes follow connect in the same try, so a failed connect skips all of them. A
        // failed subscribe is logged inside subscribe itself, so the remaining subscribes still
        // run.
        MqttConnectOptions options = getMqttConnectOptions();
        try{
            client.connect(options);
            // stat/Symerex/# covers the alarm, log, Sky, Glocke, LWP, Temperatur and Fenster
            // topics handled here, and fhem/Heizung/# covers the radiator Mode, Solltemperatur and
            // Temperatur topics. No branch matches tele/sonoff153/# or growatt/#, so their
            // messages are only logged.
            subscribe("stat/Symerex/#");
            subscribe("fhem/Heizung/#");
            subscribe("tele/sonoff153/#");
            subscribe("growatt/#");
            subscribe("stat/Haussteuerung/Waschmaschine/#");
            Log.d("MQTTLOG","client connected");
        }catch(MqttException e){
            Log.d("MQTTLOG","connection failed "+ e.getMessage());
        }
    }

    /**
     * With clean session off, the broker keeps this client ID's subscriptions and queues QoS 1 and
     * 2 messages while it is away. A keepalive of 15 seconds detects a dead link quickly, and
     * connecting gives up after 30 seconds. The default SSLSocketFactory checks the broker's
     * certificate against the platform trust store.
     */
    private static MqttConnectOptions getMqttConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("YOUR_MQTT_USERNAME");
        options.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);
        options.setKeepAliveInterval(15);
        options.setConnectionTimeout(30);
        options.setSocketFactory(SSLSocketFactory.getDefault());
        return options;
    }

    /**
     * The single-argument overload subscribes with paho's default QoS of 1. A failure is logged
     * and not rethrown, so callers cannot tell whether the subscription holds.
     */
    public static void subscribe(String topic){
        try {
            client.subscribe(topic);
        }catch (MqttException e){
            Log.d("MQTTLOG", "Subscribing failed: "+ e);
        }
    }

    /**
     * Always publishes with QoS 2 and without retain. The payload is the UTF-8 encoding of
     * message.
     */
    public static void publish(String topic, String message){
        try {
            client.publish(topic, message.getBytes(StandardCharsets.UTF_8),2,false);
            Log.d("MQTTLOG", "Message"+message+"published.");
        }catch (MqttException e){
            Log.d("MQTTLOG","Publish failed: "+e);
        }
    }

    /**
     * Works like the overload above, but the caller chooses the QoS and the retained flag.
     */
    public static void publish(String topic, String message, int qos, boolean retained){
        try {
            client.publish(topic, message.getBytes(StandardCharsets.UTF_8),qos,retained);
            Log.d("MQTTLOG", "Message"+message+"published.");
        }catch (MqttException e){
            Log.d("MQTTLOG","Publish failed: "+e);
        }
    }

    /**
     * Because clean session is off, the broker keeps the session after this disconnect. Messages
     * queued meanwhile are delivered on the next connect with the same client ID.
     */
    public static void disconnect(){
        try {
            client.disconnect();
        }catch (MqttException e){
            Log.d("MQTTLOG", "Disconnect failed: "+ e);
        }
    }

    /**
     * Handles the Warmwasser and Heizung JSON topics and many plain-text temperature and radiator
     * topics. The plain-text branches store the raw payload string without parsing it, so a
     * payload of 21.5 is stored as "21.5".
     */
    private static void handleLWP(String topic, MqttMessage message){
        if(topic.equals("stat/Symerex/LWP/Warmwasser")) {
            // Fields are written one at a time, so a missing key or a value of the wrong type
            // stops partway and leaves FragmentWW partly updated. TempWW1 and TempWW2 must be
            // readable by getAsInt. The exception goes back to messageArrived, which logs it.
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            FragmentWW.isCheckedWW1 = obj.get("CheckWW1").getAsBoolean();
            FragmentWW.isCheckedWW2 = obj.get("CheckWW2").getAsBoolean();
            FragmentWW.isCheckedWW3 = obj.get("CheckWW3").getAsBoolean();

            FragmentWW.switchWW1 = obj.get("SilentModeWW1").getAsBoolean();
            FragmentWW.switchWW2 = obj.get("SilentModeWW2").getAsBoolean();
            FragmentWW.switchWW3 = obj.get("SilentModeWW3").getAsBoolean();

            FragmentWW.wwZeit1Mqtt = obj.get("ZeitWW1").getAsString();
            FragmentWW.wwZeit2Mqtt = obj.get("ZeitWW2").getAsString();
            FragmentWW.wwZeit3Mqtt = obj.get("ZeitWW3").getAsString();
            FragmentWW.wwZeit4Mqtt = obj.get("ZeitWW4").getAsString();
            FragmentWW.wwZeit5Mqtt = obj.get("ZeitWW5").getAsString();
            FragmentWW.wwZeit6Mqtt = obj.get("ZeitWW6").getAsString();

            FragmentWW.tempWw1 = obj.get("TempWW1").getAsInt();
            FragmentWW.tempWw2 = obj.get("TempWW2").getAsInt();
        }
        // Follows the same pattern and partial-update rule as Warmwasser: three check flags, six
        // times, three silent-mode switches and three integer temperatures.
        if(topic.equals("stat/Symerex/LWP/Heizung")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            FragmentHeizung.isCheckedHZ1 = obj.get("CheckHZ1").getAsBoolean();
            FragmentHeizung.isCheckedHZ2 = obj.get("CheckHZ2").getAsBoolean();
            FragmentHeizung.isCheckedHZ3 = obj.get("CheckHZ3").getAsBoolean();

            FragmentHeizung.hzZeit1Mqtt = obj.get("ZeitHZ1").getAsString();
            FragmentHeizung.hzZeit2Mqtt = obj.get("ZeitHZ2").getAsString();
            FragmentHeizung.hzZeit3Mqtt = obj.get("ZeitHZ3").getAsString();
            FragmentHeizung.hzZeit4Mqtt = obj.get("ZeitHZ4").getAsString();
            FragmentHeizung.hzZeit5Mqtt = obj.get("ZeitHZ5").getAsString();
            FragmentHeizung.hzZeit6Mqtt = obj.get("ZeitHZ6").getAsString();

            FragmentHeizung.switchHZ1 = obj.get("SilentModeHZ1").getAsBoolean();
            FragmentHeizung.switchHZ2 = obj.get("SilentModeHZ2").getAsBoolean();
            FragmentHeizung.switchHZ3 = obj.get("SilentModeHZ3").getAsBoolean();

            FragmentHeizung.tempHz1 = obj.get("TempHZ1").getAsInt();
            FragmentHeizung.tempHz2 = obj.get("TempHZ2").getAsInt();
            FragmentHeizung.tempHz3 = obj.get("TempHZ3").getAsInt();
        }
        // This branch and every later one copy the payload text as it is. They need no JSON and
        // cannot fail on odd content.
        if(topic.equals("stat/Symerex/Temperatur/Temp_Boiler_oben")) {
            FragmentWW.tempBoilerOben = message.toString();
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Boiler_unten")) {
            FragmentWW.tempBoilerUnten = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Grossraum/Mode")) {
            FragmentHeizkoerper.modeHKGrossraum = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Grossraum/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKGrossraum = message.toString();
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Wohnzimmer")) {
            FragmentHeizkoerper.istTempHKGrossraum = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Erika_klein/Mode")) {
            FragmentHeizkoerper.modeHKDoris = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Erika_klein/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKDoris = message.toString();
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Erika")) {
            FragmentHeizkoerper.istTempHKDoris = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Erika_Bad/Mode")) {
            FragmentHeizkoerper.modeHKDorisBad = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Erika_Bad/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKDorisBad = message.toString();
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Erika_Bad")) {
            FragmentHeizkoerper.istTempHKDorisBad = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Arbeitszimmer/Mode")) {
            FragmentHeizkoerper.modeHKArbeitszimmer = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Arbeitszimmer/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKArbeitszimmer = message.toString();
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Arbeitszimmer")) {
            FragmentHeizkoerper.istTempHKArbeitszimmer = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Vorraum/Mode")) {
            FragmentHeizkoerper.modeHKVorraum = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Vorraum/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKVorraum = message.toString();
        }
        // Vorraum and WC take their actual temperature from the fhem topic. The other rooms take
        // it from stat/Symerex/Temperatur.
        if(topic.equals("fhem/Heizung/MAX_Vorraum/Temperatur")) {
            FragmentHeizkoerper.istTempHKVorraum = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_WC/Mode")) {
            FragmentHeizkoerper.modeHKWCEG = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_WC/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKWCEG = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_WC/Temperatur")) {
            FragmentHeizkoerper.istTempHKWCEG = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Bad/Mode")) {
            FragmentHeizkoerper.modeHKBad = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Bad/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKBad = message.toString();
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Bad")) {
            FragmentHeizkoerper.istTempHKBad = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Leonhard/Mode")) {
            FragmentHeizkoerper.modeHKFlorian = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Leonhard/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKFlorian = message.toString();
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Leonhard")) {
            FragmentHeizkoerper.istTempHKFlorian = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Jonas/Mode")) {
            FragmentHeizkoerper.modeHKStefan = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Jonas/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKStefan = message.toString();
            // Only this room's target and actual temperatures are also written to the log, each
            // under its own tag.
            Log.d("SollTempJonas", message.toString());
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Jonas")) {
            FragmentHeizkoerper.istTempHKStefan = message.toString();
            Log.d("IstTempJonas", message.toString());
        }
        if(topic.equals("fhem/Heizung/MAX_Dachboden/Mode")) {
            FragmentHeizkoerper.modeHKDachboden = message.toString();
        }
        if(topic.equals("fhem/Heizung/MAX_Dachboden/Solltemperatur")) {
            FragmentHeizkoerper.sollTempHKDachboden = message.toString();
        }
        if(topic.equals("stat/Symerex/Temperatur/Temp_Dachboden")) {
            FragmentHeizkoerper.istTempHKDachboden = message.toString();
        }

    }

    /**
     * messageArrived calls this for every message. Each Fenster topic's payload must be a JSON
     * object with a Zustand key, whose value is stored as a string, so a JSON boolean true is
     * stored as "true". The method is public, and the only catch is in messageArrived, so a bad
     * payload here throws straight to any other caller.
     */
    public static void fensterZustaende(String topic, MqttMessage message){
        if(topic.equals("stat/Symerex/Fenster/Eingangstuer")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand1 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Garagetuer")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand2 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Kellertuer")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand3 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/TerrassenTuer_Erika")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand4 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/FensterLinks_Erika")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand5 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/FensterRechts_Erika")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand6 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/FensterBad_Erika")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand7 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Ben")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand8 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Wohnzimmer")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand9 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Esszimmer")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand10 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/EssplatzKueche")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand11 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Kueche")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand12 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Garderobe")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand13 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/WC")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand14 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Dachflaechenfenster")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand15 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Leo")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand16 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Jonas")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand17 = obj.get("Zustand").getAsString();
        }

        if(topic.equals("stat/Symerex/Fenster/Bad")) {
            JsonObject obj = JsonParser.parseString(message.toString()).getAsJsonObject();
            fensterZustand18 = obj.get("Zustand").getAsString();
        }
    }
}
