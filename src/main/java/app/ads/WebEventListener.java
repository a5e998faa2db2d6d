package app.ads;

/** Sends a named event with one argument to the ad's page. */
public interface WebEventListener {
    void notifyEvent(String name, String argument);
}
