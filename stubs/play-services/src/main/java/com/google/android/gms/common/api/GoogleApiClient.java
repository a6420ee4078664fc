package com.google.android.gms.common.api;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Google Play services client that GameHelper hands out: it keeps the scores
 * and unlocked achievements of the signed-in player.
 */
public class GoogleApiClient {

    public final Map<String, Long> scores = new LinkedHashMap<>();
    public final Set<String> achievements = new LinkedHashSet<>();
}
