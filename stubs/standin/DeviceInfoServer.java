// Stand-in for the cloud host's device-info endpoint (POST /v1/cloudgame/userdeviceinfo on port
// 51901 of the host named by the system property vrviu.ls.ip_addr), a program these machines lack.
// It serves on 127.0.0.1 and answers the session's device info built from the request's flow_id
// and this machine; a request without a flow_id gets a non-zero code.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceInfoServer {
    public static final int PORT = 51901;
    private final HttpServer server;
    private final long started = System.currentTimeMillis();
    /** The flow_id of each request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** True: "ret" and "body" go out as JSON strings, a form the client's parser also takes. */
    public volatile boolean asStrings;

    public DeviceInfoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/v1/cloudgame/userdeviceinfo", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            String flowId = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).optString("flow_id");
            requests.add(flowId);
            JSONObject ret = new JSONObject().put("code", flowId.isEmpty() ? 1 : 0)
                    .put("msg", flowId.isEmpty() ? "flow_id missing" : "ok");
            JSONObject body = new JSONObject();
            if (!flowId.isEmpty()) {
                String host = InetAddress.getLocalHost().getHostName();
                JSONObject device = new JSONObject()
                        .put("cid", flowId)
                        .put("cid_time", String.valueOf(started))
                        .put("client_ip", exchange.getRemoteAddress().getAddress().getHostAddress())
                        .put("device_id", host)
                        .put("source", "dashenV4")
                        .put("source_info", System.getProperty("os.name") + "-" + System.getProperty("os.arch"))
                        .put("uid", System.getProperty("user.name"));
                body.put("device_info", device.toString())
                        .put("extra", new JSONObject().put("flow_id", flowId).put("host", host).toString());
            }
            JSONObject all = new JSONObject();
            all.put("ret", asStrings ? ret.toString() : ret).put("body", asStrings ? body.toString() : body);
            reply = all.toString();
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
