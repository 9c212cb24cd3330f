/*
 * Immutable pairing of a farming patch with a profile key string.
 */
package farming.patch;

import lombok.Value;

/**
 * Lombok generates the constructor, getters, equals and hashCode from both fields.
 */
@Value
public class ProfilePatch {

    final FarmingPatch patch;
    final String rsProfileKey;

}
