/*
 * Events for the verification screen: Message2 carries a text, and Dismiss is a shared singleton
 * with no data.
 */
package app.ui.handlers;

public abstract class VerifyEvent {
    public VerifyEvent(){}

    public final static class Message2 extends VerifyEvent {
        public final String text;

        public Message2(String text) {
            this.text = text;
        }
    }

    public static final class Dismiss extends VerifyEvent {
        public static final Dismiss INSTANCE = new Dismiss();
        public Dismiss(){}
    }
}
