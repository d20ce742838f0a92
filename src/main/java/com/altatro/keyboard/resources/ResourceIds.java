/*
 * Holds fixed integer resource identifiers for the candidate and input layouts.
 */
package com.altatro.keyboard.resources;

public final class ResourceIds {
    public static final int CANDIDATE_LAYOUT = 2131099648;
    public static final int INPUT_LAYOUT = 2131099649;
}
