/*
 * A response type with no fields, whose toString throws instead of returning text.
 */
package org.telveto;

public class IcmpTraceRouteResponse {
    @Override
    public String toString() {
        throw null;
    }
}
