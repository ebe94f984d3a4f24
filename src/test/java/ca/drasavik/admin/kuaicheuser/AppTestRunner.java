package ca.drasavik.admin.kuaicheuser;

import backend.Backend;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs every test with the backend replacement up and shared: its classes stay outside
 * Robolectric's sandbox, as do httpclient's (Unirest), which Android's own org.apache.http would
 * otherwise replace.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            Backend.start();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLConnectionSocketFactory")
                .doNotAcquirePackage("backend.")
                .build();
    }

    /**
     * The map's poll timers and the shared loading dialog are static: stop the one and forget the
     * other, so that a test's screens do not act on the next test.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        ClassLoader sandbox = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            for (String name : new String[]{"timer", "checktimer", "checktimer2"}) {
                Timer timer = (Timer) staticField(sandbox, "ca.drasavik.admin.kuaicheuser.MapsActivity", name).get(null);
                if (timer != null) timer.cancel();
            }
            staticField(sandbox, "ca.drasavik.admin.kuaicheuser.utils.Functions", "mmLoading").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    private static Field staticField(ClassLoader loader, String type, String name) throws ReflectiveOperationException {
        Field field = loader.loadClass(type).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
