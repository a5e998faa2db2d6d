/* Stand-in for the Countly SDK's crash reporter type, which its crash module holds. */
package analytics.modules;

public class CrashReporter {
}
