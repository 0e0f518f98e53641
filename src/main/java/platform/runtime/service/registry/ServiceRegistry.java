package platform.runtime.service.registry;

import com.baidu.ubc.UBCManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the novel runtime's services by reference. The statistics service (UBC) is the one
 * service asked for; it is created on first use.
 */
public class ServiceRegistry {
    private static final Map<String, Object> services = new HashMap<>();

    public static synchronized Object getService(String reference) {
        Object service = services.get(reference);
        if (service == null && UBCManager.SERVICE_REFERENCE.equals(reference)) {
            service = new UBCManager();
            services.put(reference, service);
        }
        return service;
    }
}
