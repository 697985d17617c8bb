// Stand-in for OneSignal's outcome attribution kinds (the SDK is not served).
package app.influence;

public enum OutcomeType {
    DIRECT, INDIRECT, UNATTRIBUTED, DISABLED
}
