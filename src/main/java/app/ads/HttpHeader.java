/*
 * Immutable name and value pair with value-based equality, so two headers with equal strings match
 * each other in sets and maps.
 */
package app.ads;

import android.text.TextUtils;

public final class HttpHeader
{
    public final String name;
    public final String value;

    public HttpHeader(final String name, final String value)
    {
        super();
        this.name = name;
        this.value = value;
    }
    
    
    @Override
    public final boolean equals(final Object obj)
    {    	
        if(this == obj) return true;
        if(obj == null || HttpHeader.class != obj.getClass()) return false;
        
        HttpHeader other = (HttpHeader) obj;
        
        // TextUtils.equals treats two nulls as equal, so headers whose values are both null still
        // compare equal.
        if(TextUtils.equals(name, other.name) && TextUtils.equals(value, other.value))
        	return true;
        
        return false;
    }
    

    @Override
    public final int hashCode()
    {
    	
    	return 31*name.hashCode() + value.hashCode();
    }

    /**
     * For name a and value b, the result is Header[name=a,value=b].
     */
    @Override
    public final String toString()
    {
        final StringBuilder result = new StringBuilder();
        result.append("Header[");
        result.append("name=");
        result.append(name);
        result.append(",value=");
        result.append(value);
        result.append("]");
        return result.toString();
    }
}
