/*
 * Callback receiving an outcome with its influence id, the channel type as an int, and the outcome
 * type.
 */
package app.influence;

import app.push.Outcome;

public interface OutcomeCallback {
    void onOutcome(String influenceId, int channelType, OutcomeType outcomeType, Outcome outcome);
}
