/*
 * Minimal channel handler on top of ChannelBase. It ignores inbound and outbound buffers, closes
 * its channel as soon as any data arrives, always reports itself as enabled and does nothing on
 * disconnect.
 */
package app.net;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public class ChannelHandler extends ChannelBase {
    public ChannelHandler(InetSocketAddress address, Selector selector) throws Exception {
        super(address, selector);
    }

    public ChannelHandler(SocketChannel channel, Selector selector) {
        super(channel, selector);
    }

    @Override
    public void handleInbound(ByteBuffer paramByteBuffer) throws Exception{}

    @Override
    public void handleOutbound(ByteBuffer paramByteBuffer) throws Exception{}

    @Override
    public void onData(ByteBuffer paramByteBuffer) throws Exception {
        closeChannel();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onDisconnect() {}
}
