/*
 * Immutable pairing of an influence id with its Channel.
 */
package app.influence;

import app.push.session.model.Channel;

public class Influence {
    public final String influenceId;
    public final Channel channel;

    public Influence(String influenceId, Channel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
