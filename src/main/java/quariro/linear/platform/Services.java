/*
 * Finds the platform helper once, when the class initializes. If no helper is registered, that
 * initialization throws, and the IllegalStateException arrives wrapped in an
 * ExceptionInInitializerError.
 */
package quariro.linear.platform;

import java.util.ServiceLoader;

import quariro.linear.platform.services.IPlatformHelper;

/**
 * The loader-specific services, found through {@link ServiceLoader}.
 */
public class Services
{
    public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class)
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No " + IPlatformHelper.class.getName() + " service found"));
}
