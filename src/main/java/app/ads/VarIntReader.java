package app.ads;

/** Reads ints stored as chains of 13-bit chunks in the chars of a string. */
public class VarIntReader {
	
	
	public final String source;
	public int position;
	
	
	public VarIntReader(String source) {
		this(0, source);
	}
	
	
	public VarIntReader(int position, String source) {
		this.position = position;
		this.source = source;
	}


	/**
	 * A char below 0xD800 ends the number. Higher chars add their low 13 bits, lowest chunk first.
	 * Example: 0xE001 then 0x0002 gives 1 | 2<<13 = 16385.
	 */
	public int readVarInt() {
		char next0 = source.charAt(position++);
		if(next0 < 0xD800) return next0;
		int i = (next0&0x1FFF);
		int shift = 13;
		while(true) {
			next0 = source.charAt(position++);
			if(next0 < 0xD800) return i | (next0<<shift);
			i |= ((next0&0x1FFF)<<shift);
			shift += 13;
		}
	}
	
	
}
