package app.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * A non-blocking socket channel registered with a selector; subclasses handle what flows through
 * it.
 */
public abstract class ChannelBase extends SocketPeer {

    public final SocketChannel channel;
    public final Selector selector;

    /** Opens a channel and starts connecting it to the address. */
    public ChannelBase(InetSocketAddress address, Selector selector) throws Exception {
        this(SocketChannel.open(), selector);
        this.address = address;
        try {
            channel.connect(address);
        } catch (Exception e) {
            try {
                channel.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
    }

    /** Takes an open channel. */
    public ChannelBase(SocketChannel channel, Selector selector) {
        this.channel = channel;
        this.selector = selector;
        try {
            channel.configureBlocking(false);
            channel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ, this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void handleInbound(ByteBuffer buffer) throws Exception;

    public abstract void handleOutbound(ByteBuffer buffer) throws Exception;

    public abstract void onData(ByteBuffer buffer) throws Exception;

    public abstract boolean isEnabled();

    public abstract void onDisconnect();

    /** Closes the channel and tells the subclass. */
    public void closeChannel() throws IOException {
        SelectionKey key = channel.keyFor(selector);
        if (key != null) {
            key.cancel();
        }
        channel.close();
        onDisconnect();
    }
}
