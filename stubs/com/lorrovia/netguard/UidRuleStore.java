/* Stand-in for the kill switch's per-app rule store (the sinkhole engine can't be had): the rules and
   the known apps by uid, in memory. */
package com.lorrovia.netguard;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UidRuleStore {
    private static UidRuleStore instance;
    private final Map<Integer, Set<String>> rules = new HashMap<>();
    private final Map<Integer, Boolean> uids = new HashMap<>();

    public static synchronized UidRuleStore getInstance(Context context) {
        if (instance == null) instance = new UidRuleStore();
        return instance;
    }

    public synchronized void removeRules(int uid) {
        rules.remove(uid);
    }

    public synchronized void updateUid(int uid, boolean known) {
        if (known) {
            uids.put(uid, true);
        } else {
            uids.remove(uid);
        }
    }
}
