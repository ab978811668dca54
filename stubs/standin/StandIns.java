// Starts the stand-ins of the union server and the channel server on one port of 127.0.0.1 and points the SDK at
// them through the setting jz.sdk.host.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public final class StandIns {
    public final HttpServer http;
    public final ChannelServer channel = new ChannelServer();
    public final UnionServer union = new UnionServer(channel);

    public StandIns() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/union", union);
        http.createContext("/sdk/", channel);
        http.start();
        System.setProperty("jz.sdk.host", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("jz.sdk.host");
    }
}
