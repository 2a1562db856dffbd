// Stand-in of the Mono (Xamarin.Android) runtime's Runtime.register. It binds each native method
// of a peer's table, through JNI (monodroid.c), to dispatch(), which stands in for the managed
// handlers: it logs the call, then makes the base call that a managed override makes.
package mono.android;

import android.util.Log;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Runtime {
    static final String TAG = "monodroid";
    // Parameter kinds and return type of the native methods that monodroid.c binds, by index
    private static final List<String> SHAPES = List.of("V", "LV", "LLV", "IILV", "LLZ");
    private static final Map<String, String> HANDLERS = new ConcurrentHashMap<>();
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    static {
        System.load(System.getProperty("monodroid.library"));
    }

    public static void register(String managedType, Class<?> javaType, String methods) {
        for (String entry : methods.split("\n")) {
            String[] parts = entry.split(":");
            Method method = Arrays.stream(javaType.getDeclaredMethods())
                    .filter(m -> Modifier.isNative(m.getModifiers()) && m.getName().equals(parts[0])
                            && MethodType.methodType(m.getReturnType(), m.getParameterTypes())
                                    .toMethodDescriptorString().equals(parts[1]))
                    .findFirst()
                    .orElseThrow(() -> new NoSuchMethodError(javaType.getName() + " declares no native method for " + entry));
            int shape = SHAPES.indexOf(parts[1].replaceAll("\\[*L[^;]*;|\\[+[A-Z]", "L").replaceAll("[()]", ""));
            if (shape < 0) {
                throw new UnsupportedOperationException("no binding for the signature of " + entry);
            }
            HANDLERS.put(javaType.getName() + "." + parts[0] + parts[1], parts[2]);
            bind(javaType, parts[0], parts[1], shape);
        }
    }

    private static native void bind(Class<?> javaType, String name, String signature, int shape);

    // Called by monodroid.c with the peer and the boxed arguments of the native method below it
    static Object dispatch(Object self, Object[] args) throws Throwable {
        StackWalker.StackFrame caller = WALKER.walk(frames -> frames.skip(1).findFirst()).get();
        Class<?> peer = caller.getDeclaringClass();
        String name = caller.getMethodName();
        Log.i(TAG, peer.getName() + "." + name + " -> "
                + HANDLERS.get(peer.getName() + "." + name + caller.getDescriptor()) + " " + Arrays.toString(args));
        Method base = baseMethod(peer.getSuperclass(), name.substring(2), caller.getMethodType().parameterArray());
        if (base == null || Modifier.isAbstract(base.getModifiers())) {
            return null;
        }
        return MethodHandles.privateLookupIn(peer, MethodHandles.lookup())
                .findSpecial(peer.getSuperclass(), base.getName(), caller.getMethodType(), peer)
                .bindTo(self).invokeWithArguments(args);
    }

    private static Method baseMethod(Class<?> type, String name, Class<?>[] parameters) {
        for (; type != null; type = type.getSuperclass()) {
            try {
                return type.getDeclaredMethod(name, parameters);
            } catch (NoSuchMethodException e) {
                // declared further up, if at all
            }
        }
        return null;
    }
}
