// Stand-in for a library type used only by app/ads/AdConfig.java, ProtoMessage.java, ConfigBuilder.java,
// VariantMessage.java (a lite protocol-buffer message).
package app.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoLiteMessage {
    private static final Map<Class<?>, ProtoLiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** The message's generated operations: 4 a new instance, 5 a new builder, 6 the default instance. */
    public abstract Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1);

    /** A new builder for this message type. */
    public final ProtoLiteBuilder createBuilder() {
        return (ProtoLiteBuilder) dynamicMethod(5, null, null);
    }

    public static void registerDefaultInstance(Class<?> type, ProtoLiteMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static ProtoLiteMessage parseFrom(ProtoLiteMessage defaultInstance, ProtoBytes source,
            ProtoExtensionRegistry registry) {
        throw new UnsupportedOperationException("stand-in: no protocol-buffer runtime");
    }
}
