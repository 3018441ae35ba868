/*
 * Declares, without implementing, a set of queries and operations over type markers, covering
 * arguments, bounds, nullability, flexibility, capture state and subtyping. Callers pass marker
 * interfaces such as TypeMarker, SimpleTypeMarker and KotlinType. Results come back as types from
 * the kotlin reflection packages or as plain values. All behaviour, including any state kept
 * between calls, lies in the implementing class.
 */
package app.types2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.K_2;
import kotlin.reflect.jvm.internal.impl.types.P_2;
import kotlin.reflect.jvm.internal.impl.types.S_2;
import kotlin.reflect.jvm.internal.impl.types.b0_2;
import kotlin.reflect.jvm.internal.impl.types.checker.j_2;
import kotlin.reflect.jvm.internal.impl.types.l_2;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;
import kotlin.reflect.jvm.internal.impl.types.p_2;
import kotlin.reflect.jvm.internal.impl.types.y_2;

public interface TypeSystemContext {
    /**
     * The raw List carries no element type, so callers must cast each argument themselves.
     */
    List getArguments(KotlinType type);

    int getArgumentsCount(TypeConstructorMarker typeConstructor);

    boolean isStarProjection(P_2 type);

    boolean isDenotable(KotlinType type);

    int getParametersCount(KotlinType type);

    b0_2 lowerBoundOfFlexible(TypeSystemTypeMarker type);

    /**
     * The return type comes from the lazy Java types package, not from the types package imported
     * above.
     */
    kotlin.reflect.jvm.internal.impl.load.java.lazy.types.e_2 getLazyTypeArgument(TypeParameterMarker parameter);

    l_2 getTypeConstructor(TypeMarker type);

    /**
     * This returns a raw Collection, so the element type is unchecked.
     */
    Collection getSupertypes(KotlinType type);

    boolean isErrorType(TypeMarker type);

    boolean isMarkedNullable(KotlinType type);

    int getTypeArgumentCount(TypeSystemTypeMarker type);

    y_2 getUpperBound(TypeParameterMarker type);

    TypeConstructorMarker getTypeArgument(TypeMarker capturedType);

    boolean isNothing(KotlinType type);

    /**
     * This S_2 is the imported one from the types package.
     */
    S_2 getTypeAlias(TypeSystemTypeMarker type);

    /**
     * This parameter is descriptors.S_2, a different type from the imported S_2 returned by
     * getTypeAlias, hence the qualified name.
     */
    TypeVariance getVariance(kotlin.reflect.jvm.internal.impl.descriptors.S_2 parameter);

    boolean isInlineClass(KotlinType type);

    List getTypeParameters(TypeSystemTypeMarker type);

    /**
     * This and the other index-based argument getters take an int without any range stated in the
     * interface, so staying in bounds is the caller's job.
     */
    P_2 getArgumentAt(TypeConstructorMarker type, int index);

    y_2 getLowerBound(TypeParameterMarker type);

    y_2 withNullability(TypeMarker type, boolean isNullable);

    boolean isDynamic(KotlinType type);

    y_2 getSubtypeRepresentative(l_2 type);

    TypeMarker lowerIfFlexible(TypeMarker type);

    Collection getPossibleIntegerTypes(TypeMarker type);

    /**
     * Like freezeCapturedType, clearCaptureState and recordSubtype, this returns nothing, so its
     * whole effect lies in the implementation.
     */
    void reportIssue(TypeSystemTypeMarker type);

    boolean equalTypes(TypeMarker a, TypeMarker b);

    j_2 getTypeCheckerState(SimpleTypeMarker type);

    boolean isCapturedType(TypeMarker type);

    y_2 getRepresentativeUpperBound(TypeMarker type);

    boolean isStubType(KotlinType type);

    boolean isSingleClassifierType(b0_2 type);

    p_2 asRigidType(TypeSystemTypeMarker type);

    boolean isTypeVariable(TypeSystemTypeMarker type);

    y_2 getUpperBoundOfVariable(TypeSystemTypeMarker parameter);

    boolean isCapturedStarProjection(SimpleTypeMarker typeArgument);

    boolean isIntersection(TypeMarker type);

    void freezeCapturedType(TypeMarker type);

    b0_2 getProjectionType(P_2 type);

    boolean isDefinitelyNotNullable(SimpleTypeMarker type);

    boolean isPrimitive(TypeSystemTypeMarker type);

    y_2 getSubtypeUpperBound(TypeSystemTypeMarker type);

    /**
     * This returns checker.b_2, which is unrelated to the inference b_2 taken by
     * getCapturedArgument.
     */
    kotlin.reflect.jvm.internal.impl.types.checker.b_2 getCapturedTypeConstructor(TypeMarker type);

    kotlin.reflect.jvm.internal.impl.descriptors.S_2 getDeclaredParameter(KotlinType type, int index);

    boolean isIntegerLiteral(KotlinType type);

    boolean isNullableType(TypeMarker type);

    boolean isFlexible(TypeMarker type);

    boolean isSubtypeOfParameter(kotlin.reflect.jvm.internal.impl.descriptors.S_2 firstParameter, KotlinType subtype);

    K_2 getTypeConstructorOf(TypeMarker type);

    b0_2 getErasedUpperBound(SimpleTypeMarker type);

    P_2 getArgumentOf(TypeMarker type, int position);

    void clearCaptureState(TypeMarker type);

    P_2 getArgumentAtIndex(TypeSystemTypeMarker type, int index);

    /**
     * The parameter is the inference package's b_2, so it is written fully qualified.
     */
    P_2 getCapturedArgument(kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b_2 type);

    TypeVariance getProjectionKind(P_2 type);

    CaptureStatus getCaptureStatus(SimpleTypeMarker type);

    K_2 getClassifier(TypeSystemTypeMarker type);

    TypeSystemTypeMarker refineType(TypeSystemTypeMarker type);

    /**
     * This takes a concrete ArrayList rather than a List, so callers holding another List type
     * must copy it first.
     */
    b0_2 intersectTypes(ArrayList types);

    y_2 makeDefinitelyNotNull(TypeSystemTypeMarker type);

    boolean isAnyType(TypeMarker type);

    SimpleTypeMarker asSimpleType(TypeMarker type);

    boolean areEqualTypes(KotlinType a, KotlinType b);

    /**
     * The subtype is given as a TypeMarker, but the supertype must be a KotlinType.
     */
    void recordSubtype(TypeMarker subtype, KotlinType supertype);
}
