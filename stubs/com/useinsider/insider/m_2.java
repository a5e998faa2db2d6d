/* Stand-in for the Insider SDK's interactive push model (not served; obfuscated name kept): pages, layout type, styles. */
package com.useinsider.insider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class m_2 implements Serializable {
    public ArrayList<ConcurrentHashMap<String, String>> a = new ArrayList<>();
    public int b;
    public ConcurrentHashMap<String, String> c = new ConcurrentHashMap<>();
}
