import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 替身:游戏服务器不重建。在本机 server.port(默认 9000)上监听,打印客户端发来的每一行请求,
 * 客户端断开后接受下一个。启动: java stubs/GameServer.java
 */
public class GameServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.getInteger("server.port", 9000);
		try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("game server stand-in listening on port " + port);
			while (true) {
				try (Socket client = server.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(
								client.getInputStream(), StandardCharsets.UTF_8))) {
					for (String line; (line = in.readLine()) != null;) {
						System.out.println(line);
					}
				}
			}
		}
	}
}
