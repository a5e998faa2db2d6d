/*
 * A singleton Kotlin function reference that, when invoked with a MemberDeserializer and a
 * ProtoBuf.Function, returns the result of loadFunction on them. getName, getOwner and
 * getSignature supply the reflective description of that target.
 */
package kotlin.function.loader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

/**
 * Function reference to {@link MemberDeserializer#loadFunction(ProtoBuf.Function)}.
 */
public final class LoadFunctionRef extends FunctionReference implements Function2 {

    public static final LoadFunctionRef INSTANCE = new LoadFunctionRef();

    @Override
    public Object invoke(Object first, Object second) {
        // Arguments of the wrong type fail here with a ClassCastException before any call is made.
        MemberDeserializer deserializer = (MemberDeserializer) first;
        ProtoBuf.Function function = (ProtoBuf.Function) second;
        Intrinsics.e(deserializer, "p1");
        Intrinsics.e(function, "p2");
        return deserializer.loadFunction(function);
    }

    public LoadFunctionRef() {
        // The 2 passed to FunctionReference is the arity, matching the two parameters of invoke.
        super(2);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.a(MemberDeserializer.class);
    }

    @Override
    public final String getSignature() {
        // The signature is a JVM method descriptor: one ProtoBuf$Function parameter returning a
        // SimpleFunctionDescriptor.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }
}
