/*
 * Holds two ProtoSchema instances: a full one built directly, and one created by reflection when
 * that class can be instantiated.
 */
package app.ads;

public final class ProtoSchemaHolder {

  public static final ProtoSchema schemaFull = new com.google.android.gms.internal.ads.h7_2();

  /** Loaded by reflection; null when the class is not available. */
  public static final ProtoSchema schemaLite;

  static {
    ProtoSchema schema = null;
    try {
      // Any failure here, including a failed cast, leaves schemaLite null.
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      schema = (ProtoSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      schema = null;
    }
    schemaLite = schema;
  }
}
