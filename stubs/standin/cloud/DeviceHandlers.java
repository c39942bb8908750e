/*
 * Part of the cloud-server stand-in (see CloudServer): cameras, NB and gateway look-ups, exports
 * and the other device methods whose names run appA... to appG....
 */
package standin.cloud;

import java.util.Map;

class DeviceHandlers {

	private final CloudServer server;
	private final LockHandlers locks;

	DeviceHandlers(CloudServer server, LockHandlers locks) {
		this.server = server;
		this.locks = locks;
	}

	void register(Map<String, CloudServer.Handler> h) {
	}
}
