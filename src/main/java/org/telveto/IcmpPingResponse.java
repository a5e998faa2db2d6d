/*
 * A mutable ping result holding success and timeout flags, any error message or throwable, the
 * host, and the size, ttl, rtt and duration figures, with toString printing them all on one
 * bracketed line.
 */
package org.telveto;

public class IcmpPingResponse {
   public boolean successFlag;
   public boolean timeoutFlag;
   public String  errorMessage;
   public Throwable throwable;

   public String host;
   public int    size;
   public int    ttl;
   public int    rtt;
   public long duration;

   @Override
   public String toString() {
      // super.hashCode() is Object's identity hash, so two responses with equal fields still print
      // differently.
      StringBuilder buffer = (new StringBuilder())
              .append("[")
               .append("hashCode: " + super.hashCode())
              .append(", successFlag: " + this.successFlag)
              .append(", timeoutFlag: " + this.timeoutFlag)
              .append(", errorMessage: " + this.errorMessage)
              .append(", throwable: " + this.throwable)
              .append(", host: " + this.host)
              .append(", size: " + this.size)
              .append(", rtt: " + this.rtt)
              .append(", ttl: " + this.ttl)
              .append(", duration: " + this.duration)
              .append("]");
      return buffer.toString();
   }
}
