/*
 * Immutable pair of an influence id and its OSInfluenceChannel, both set once in the constructor
 * without checks.
 */
package onesignal.influence;

import com.onesignal.influence.domain.OSInfluenceChannel;

public final class InfluenceData {

    public final String influenceId;
    public final OSInfluenceChannel channel;

    public InfluenceData(String influenceId, OSInfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
