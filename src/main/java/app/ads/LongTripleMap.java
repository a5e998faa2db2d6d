/*
 * Stores three Long values parsed from a parameter string under keys 0, 1 and 2, and toMap
 * rebuilds that map. If parse returns null, the fields keep their previous values.
 */
package app.ads;

import java.util.HashMap;

public final class LongTripleMap extends ParamsBase<Integer,Long>
{
	
	public Long first,second,third;
	
	public LongTripleMap(String params) {
		parseValues(params);
	}

	@Override
	public final HashMap<Integer,Long> toMap() {
		HashMap<Integer,Long> map = new HashMap<>();
		map.put(0, first);
		map.put(1, second);
		map.put(2, third);
		return map;
	}

	public final void parseValues(String params) {
		HashMap<Integer,Long> map = parse(params);
		if(map!=null) {
			first = map.get(0);
			second = map.get(1);
			third = map.get(2);
		}
	}

}
