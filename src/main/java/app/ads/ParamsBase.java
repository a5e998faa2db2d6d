package app.ads;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * A set of values kept as a string: toString() writes the map of toMap() (serialized, Base64) and
 * parse() reads such a string back, or gives null when it can't.
 */
public abstract class ParamsBase<K, V> {

    public abstract HashMap<K, V> toMap();

    public static HashMap parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return (HashMap) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(toMap());
        } catch (Exception e) {
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
