/*
 * Part of the cloud-server stand-in (see CloudServer): hotel tools, mini-program keys, Tmall,
 * third-party authorisations, app updates, feedback and the other methods whose names run
 * appH... to appZ....
 */
package standin.cloud;

import java.util.Map;

class ServiceHandlers {

	private final CloudServer server;
	private final LockHandlers locks;

	ServiceHandlers(CloudServer server, LockHandlers locks) {
		this.server = server;
		this.locks = locks;
	}

	void register(Map<String, CloudServer.Handler> h) {
	}
}
