/*
 * Abstract builder base that binds a message type to its own builder type and requires subclasses
 * to produce a partial build.
 */
package app.ads;

import app.ads.ee_2;
import app.ads.lc_2;

import com.google.android.gms.internal.ads.c7_2;

public abstract class AbstractMessageBuilder<MessageType extends lc_2<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements ee_2, Cloneable {

    public abstract c7_2 buildPartial();

}
