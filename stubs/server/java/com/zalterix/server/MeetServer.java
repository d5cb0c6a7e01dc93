/*
 * Replacement server for the app's backends, written for this project (test classpath only).
 * MeetServer: starts, on this machine and on free ports, one HTTPS server (self-signed certificate)
 * for the app's own Retrofit stack, which trusts any certificate and builds https:// URLs; one plain
 * HTTP server for the meeting SDK stack and the chat room, whose URLs are given whole; and the
 * breakout-group socket.io server. All share one MeetState. start() sets the system properties the
 * app reads where its hosts are set, and a trust store holding the certificate for the clients
 * that check certificates (the contact sync); stop() clears them.
 *
 *     MeetServer server = MeetServer.start();   // or MeetServer.shared(), once per JVM
 *     MeetState.User user = server.state().addUser(...);
 *     ...
 *     server.stop();
 *
 * By hand: mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.zalterix.server.MeetServer
 */
package com.zalterix.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Protocol;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class MeetServer {

    /** host:port of the HTTPS server: ServerConfig.host (restUrl = host + "/rest"). */
    public static final String HOST = "meet.server.host";
    /** http://host:port: the SDK's setMode URLs are this + "/conf" and + "/rest". */
    public static final String SDK_URL = "meet.sdk.url";
    /** http://host:port: ChatRoomApi.getBaseUrl(). */
    public static final String CHATROOM_URL = "meet.chatroom.url";
    /** ws://host:port: the chat-room WebSocket (+ "/chatroom/websocket?token="). */
    public static final String CHATROOM_WS = "meet.chatroom.ws";
    /** http://host:port: the breakout-group socket.io server (connect with "?token=" + wsToken). */
    public static final String OCT_URL = "meet.oct.url";

    private static final String[] PROPERTIES = {HOST, SDK_URL, CHATROOM_URL, CHATROOM_WS, OCT_URL,
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private static MeetServer shared;
    /** MockWebServer logs every request; kept here so the level holds. */
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MeetState state = new MeetState();
    private final MockWebServer https = new MockWebServer();
    private final MockWebServer http = new MockWebServer();
    private OctServer oct;
    private File trustStore;
    private String hostname;
    private int octPort;

    private MeetServer() {
    }

    /** Starts a server on free ports and points the app at it. */
    public static MeetServer start() throws IOException {
        MeetServer server = new MeetServer();
        server.open();
        return server;
    }

    /**
     * One server for the whole JVM, started on first use: the app reads ServerConfig.host once,
     * when the class loads, so tests that share a sandbox share one server.
     */
    public static synchronized MeetServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            Runtime.getRuntime().addShutdownHook(new Thread(shared::stop));
        }
        return shared;
    }

    private void open() throws IOException {
        MOCK_LOG.setLevel(Level.WARNING);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        hostname = loopback.getHostName();
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName(hostname)
                .addSubjectAlternativeName(loopback.getCanonicalHostName())
                .build();
        HandshakeCertificates certificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        ChatRoomService chatRoom = new ChatRoomService(state);
        RestApi api = new RestApi(state, chatRoom);
        https.useHttps(certificates.sslSocketFactory(), false);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        https.setDispatcher(api);
        https.start(loopback, 0);
        http.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        http.setDispatcher(api);
        http.start(loopback, 0);
        try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
            octPort = probe.getLocalPort();
        }
        oct = new OctServer(state, hostname, octPort);
        oct.start();
        trustStore = writeTrustStore(certificate);

        System.setProperty(HOST, appHost());
        System.setProperty(SDK_URL, sdkUrl());
        System.setProperty(CHATROOM_URL, chatRoomUrl());
        System.setProperty(CHATROOM_WS, chatRoomWsUrl());
        System.setProperty(OCT_URL, octUrl());
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "meet");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static File writeTrustStore(HeldCertificate certificate) throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("meet-server", certificate.certificate());
            File file = File.createTempFile("meet-server", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, "meet".toCharArray());
            }
            return file;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public MeetState state() {
        return state;
    }

    public String appHost() {
        return hostname + ":" + https.getPort();
    }

    public String sdkUrl() {
        return "http://" + hostname + ":" + http.getPort();
    }

    public String chatRoomUrl() {
        return sdkUrl();
    }

    public String chatRoomWsUrl() {
        return "ws://" + hostname + ":" + http.getPort();
    }

    public String octUrl() {
        return "http://" + hostname + ":" + octPort;
    }

    public synchronized void stop() {
        try {
            https.shutdown();
            http.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            oct.stop();
            for (String name : PROPERTIES) {
                System.clearProperty(name);
            }
            if (trustStore != null) {
                trustStore.delete();
            }
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Runs the server by hand with one organisation and one user (account 13800000000 or demo@example.com). */
    public static void main(String[] args) throws IOException {
        MeetServer server = start();
        MeetState.Org org = server.state.addOrg("Demo", "demo.example");
        MeetState.Dept dept = server.state.addDepartment(org.id, null, "Staff");
        MeetState.User user = server.state.addUser(org.id, dept.id, "Demo", "13800000000", "demo@example.com", "demo");
        System.out.println("app host (-D" + HOST + "): " + server.appHost());
        System.out.println("sdk url (-D" + SDK_URL + "): " + server.sdkUrl());
        System.out.println("chat room (-D" + CHATROOM_URL + ", -D" + CHATROOM_WS + "): " + server.chatRoomUrl() + " " + server.chatRoomWsUrl());
        System.out.println("breakout groups (-D" + OCT_URL + "): " + server.octUrl());
        System.out.println("user " + user.phone + " / " + user.mail + ", personal room " + user.meetingKey);
        System.out.println("press Enter to stop");
        System.in.read();
        server.stop();
    }
}
