/*
 * Reflection helpers over java.lang.reflect.Type. They compare Class, parameterized,
 * generic-array, wildcard and type-variable types by structure, reduce a type to its raw class,
 * look up a resolved supertype, and extract a collection's element type. getCollectionElementType
 * builds on getSupertype, which asks Util for the generic supertype and resolves it against the
 * given context. newParameterizedType builds Util's ParameterizedTypeImpl, whose argument array
 * typesEqual reads directly.
 */
package app.json;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;

import internal.Util;

public final class Types {
    /**
     * For example, the context ArrayList<String> resolves to Collection<String> and gives String.
     * A raw ArrayList resolves to an unparameterized type and falls through to Object.
     */
    public static Type getCollectionElementType(Type context, Class<?> rawType) {
        Type collectionType = getSupertype(context, rawType, Collection.class);
        // A wildcard such as ? extends List<String> is replaced by its first upper bound before
        // its arguments are read.
        if (collectionType instanceof WildcardType) {
            collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
        }

        if (collectionType instanceof ParameterizedType) {
            return ((ParameterizedType) collectionType).getActualTypeArguments()[0];
        }

        return Object.class;
    }

    public static boolean typesEqual(Type a, Type b) {
        if (a == b) return true;
        if (a instanceof Class) {
            // A Class matches a GenericArrayType when it is an array class whose component
            // matches, for example String[].class against a generic array of String. For a
            // non-array class the component is null, and the recursion returns false.
            if (!(b instanceof GenericArrayType)) return a.equals(b);
            return typesEqual(((Class<?>) a).getComponentType(), ((GenericArrayType) b).getGenericComponentType());
        } else if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) return false;
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            // Arguments are compared with Arrays.equals, which uses each argument's own equals
            // rather than recursing through typesEqual. Owners that are both null match through
            // the a == b check.
            Type[] saTypeArguments = pa instanceof Util.ParameterizedTypeImpl ? ((Util.ParameterizedTypeImpl) pa).typeArguments : pa.getActualTypeArguments();
            Type[] sbTypeArguments = pb instanceof Util.ParameterizedTypeImpl ? ((Util.ParameterizedTypeImpl) pb).typeArguments : pb.getActualTypeArguments();
            return  typesEqual(pa.getOwnerType(), pb.getOwnerType()) && pa.getRawType().equals(pb.getRawType()) &&
                    Arrays.equals(saTypeArguments, sbTypeArguments);
        } else if (a instanceof GenericArrayType) {
            if (b instanceof Class) {
                return typesEqual(((Class<?>) b).getComponentType(),
                        ((GenericArrayType) a).getGenericComponentType());
            } else if (!(b instanceof GenericArrayType)) return false;
            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;
            return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());
        } else if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) return false;
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds()) &&
                    Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        } else if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) return false;
            TypeVariable<?> va = (TypeVariable<?>) a;
            TypeVariable<?> vb = (TypeVariable<?>) b;
            // Type variables match only if they share both the declaring element and the name, so
            // T of List and T of Map differ.
            return va.getGenericDeclaration() == vb.getGenericDeclaration() && va.getName().equals(vb.getName());
        } else return false;
    }

    public static Class<?> getRawType2(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;

        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();

        } else if (type instanceof GenericArrayType) {
            Type arrayComponentType = ((GenericArrayType) type).getGenericComponentType();
            // An empty array of the raw component is created only to get its array class; for
            // example, List<String>[] gives List[].class.
            return Array.newInstance(getRawType2(arrayComponentType), 0).getClass();

        } else if (type instanceof TypeVariable) {
            // Bounds are ignored, so T extends Number still maps to Object.
            return Object.class;

        } else if (type instanceof WildcardType) {
            // Only the first upper bound is used, so ? super String, whose upper bound is Object,
            // maps to Object.
            return getRawType2(((WildcardType) type).getUpperBounds()[0]);

        } else {
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                    + "GenericArrayType, but <" + type + "> is of type " + className);
        }
    }

    public static Type getSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
        // A supertype that the raw class does not extend or implement is rejected with an
        // IllegalArgumentException that has no message.
        if (!supertype.isAssignableFrom(contextRawType)) throw new IllegalArgumentException();
        return Util.resolve(context, contextRawType,
                Util.getGenericSupertype(context, contextRawType, supertype));
    }

    public static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        // The owner is set to null, so typesEqual treats the result as having no owner type.
        return new Util.ParameterizedTypeImpl(null, rawType, typeArguments);
    }
}
