// Stand-in for a OneSignal outcome event (the SDK is not served): its name and weight.
package app.push;

public class Outcome {
    public String name;
    public float weight;
}
