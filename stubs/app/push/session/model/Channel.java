// Stand-in for OneSignal's influence channel (the SDK is not served).
package app.push.session.model;

public enum Channel {
    IAM, NOTIFICATION
}
