package util

/**
 * A per-user preference key: the username followed by the key, as the split-tunnel keys are
 * written ("<username>selected_apps").
 */
fun scopedKey(username: String?, key: String): String = username + key
