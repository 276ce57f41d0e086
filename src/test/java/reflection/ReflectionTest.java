/*
 * Tests three behaviours. TypeIntrinsics.castToFunction2 must pass null and two-argument
 * functions, and must refuse everything else with a ClassCastException that names
 * kotlin.jvm.functions.Function2 and has no TypeIntrinsics frame in its stack trace. Callable and
 * class references must describe themselves, with class references equal by class. Lesson must
 * format its duration as minutes and seconds. The nested classes supply fixed arities and a
 * reference to String's length for these checks.
 */
package reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quarevex.hulasot.models.Lesson;

import functions.OneArgFunction;
import functions.TwoArgFunction;

import org.junit.Test;

import java.util.Arrays;

public class ReflectionTest {

    /**
     * Pair has arity 2 through LambdaBase and implements TwoArgFunction, so the cast must pass it.
     * Single, with arity 1 and only OneArgFunction, must be refused.
     */
    static final class Pair extends LambdaBase implements TwoArgFunction {
        Pair() {
            super(2);
        }
    }

    static final class Single extends LambdaBase implements OneArgFunction {
        Single() {
            super(1);
        }
    }

    /**
     * A reference to String's length with signature length()I. The flag chooses top-level: the
     * test expects a top-level one to reflect as ClassReference(String.class), and any other to
     * reflect as a ClassDescriptor whose class is String.
     */
    static final class Reference extends CallableReference {
        Reference(boolean topLevel) {
            super(null, String.class, "length", "length()I", topLevel);
        }
    }

    /**
     * fail() throws an AssertionError, which the catch below does not take, so a cast that does
     * not throw fails the test.
     */
    private static void refused(Object object) {
        try {
            TypeIntrinsics.castToFunction2(object);
            fail();
        } catch (ClassCastException e) {
            assertEquals(object.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function2", e.getMessage());
            // The exception must look as if it were thrown by the caller, so no frame of
            // TypeIntrinsics may stay in its stack trace.
            assertTrue(Arrays.stream(e.getStackTrace()).noneMatch(f -> f.getClassName().equals(TypeIntrinsics.class.getName())));
        }
    }

    @Test
    public void castToFunction2PassesOnlyTwoArgumentFunctions() {
        TypeIntrinsics.castToFunction2(null);
        TypeIntrinsics.castToFunction2(new Pair());
        TypeIntrinsics.castToFunction2(new TwoArgFunction() { });
        refused(new Single());
        refused(new OneArgFunction() { });
        // A function type that lacks the two-argument interface is still refused.
        refused(new callable.FunctionType() { });
        refused("text");
    }

    @Test
    public void referencesAndLambdasDescribeThemselves() {
        assertEquals(new ClassReference(String.class), new Reference(true).computeReflected());
        ClassContainer member = new Reference(false).computeReflected();
        assertTrue(member instanceof ClassDescriptor);
        assertSame(String.class, member.getJClass());
        assertNotEquals(new ClassReference(String.class), new ClassReference(Integer.class));
        assertEquals(new ClassReference(String.class).hashCode(), new ClassReference(String.class).hashCode());
        // Without Kotlin reflection, a class reference prints its class and says reflection is not
        // available.
        assertEquals("class java.lang.String (Kotlin reflection is not available)", new ClassReference(String.class).toString());

        assertEquals(2, new Pair().getArity());
        assertEquals("TwoArgFunction (p1, p2) -> R", new Pair().toString());
        ObjectRef ref = new ObjectRef();
        // An unset element prints as "null"; once element is 7, the reference prints "7".
        assertEquals("null", ref.toString());
        ref.element = 7;
        assertEquals("7", ref.toString());
    }

    @Test
    public void lessonDurationShowsMinutesAndSeconds() {
        // 750 seconds gives 12 minutes 30 seconds, so "12:30". 5 seconds gives "00:05", which
        // shows both fields zero-padded to two digits.
        Lesson lesson = new Lesson(1, "DERS 01", "a001.mp3", 2);
        lesson.setDurationSeconds(750);
        assertEquals("12:30", lesson.getFormattedDuration());
        lesson.setDurationSeconds(5);
        assertEquals("00:05", lesson.getFormattedDuration());
    }
}
