package app.reflect;

/**
 * The getter returned by ReadableMemberProperty, whose reads need an instance.
 */
public interface MemberGetter extends FunctionTag, kotlin.jvm.functions.Function1 {
}
