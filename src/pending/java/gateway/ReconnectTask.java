/*
 * Runnable bound to a SocketHandler. Kind 0 marks the handler's gateway as RECONNECTING, calls l
 * on the old gateway.e, replaces it with the result of k(), and calls a and e on the new instance.
 * Any other kind only calls set(false) on the handler's e.
 */
package gateway;

import com.brarotro.webrtc.sdk.impl.gateway.BrarotroGateway;
import com.brarotro.webrtc.sdk.impl.gateway.BrarotroGatewayStatus;
import com.brarotro.webrtc.sdk.impl.gateway.socket.SocketHandler;
import com.brarotro.webrtc.sdk.logging.Logger;

public final class ReconnectTask implements Runnable {
  public final int kind;
  public final SocketHandler handler;

  public ReconnectTask(SocketHandler handler, int kind) {
    this.kind = kind;
    this.handler = handler;
  }

  @Override
  public final void run() {
    switch(this.kind) {
      case 0: {
        SocketHandler handler = this.handler;
        Logger log = SocketHandler.i;
        handler.getClass();

        try {
          BrarotroGateway gateway = handler.b_2;
          // The status is set before the old instance is touched, so it already reads RECONNECTING
          // during the swap.
          gateway.f = BrarotroGatewayStatus.RECONNECTING;
          gateway.e.l(gateway.a);
          gateway.e = gateway.e.k();
          gateway.e.a(gateway.a);
          gateway.e.e();
        } catch (Exception ex) {
          // Any failure is logged with its message and then rethrown unchecked, which ends this
          // run with that exception.
          SocketHandler.i.e("Reconnection error: " + ex.getMessage());
          throw new RuntimeException(ex);
        }

        return;
      }
    }

    this.handler.e.set(false);
  }
}
