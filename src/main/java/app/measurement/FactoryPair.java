/*
 * Delegates to whichever of two MessageInfoFactory instances first supports a message type,
 * checking them in array order. Both methods scan exactly entries 0 and 1, so the array must hold
 * at least two non-null factories, and later entries are never consulted. createFactory throws
 * UnsupportedOperationException naming the type when neither matches.
 */
package app.measurement;

public final class FactoryPair implements MessageInfoFactory {
    public final MessageInfoFactory[] factories;

    public FactoryPair(MessageInfoFactory... factories) {
        super();
        this.factories = factories;
    }

    @Override
    public final MessageInfo createFactory(Class<?> messageType) {
        MessageInfoFactory[] candidates = this.factories;
        int i;
        for(i = 0; i < 2; ++i) {
            MessageInfoFactory factory = candidates[i];
            if(factory.supportsType(messageType)) {
                return factory.createFactory(messageType);
            }
        }

        String name = messageType.getName();
        // An empty class name produces the bare message with nothing appended.
        String message = name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: ");
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final boolean supportsType(Class<?> messageType) {
        MessageInfoFactory[] candidates = this.factories;
        int i;
        for(i = 0; i < 2; ++i) {
            if(candidates[i].supportsType(messageType)) {
                return true;
            }
        }

        return false;
    }
}
