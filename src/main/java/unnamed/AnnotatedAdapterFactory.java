/*
 * Builds a JSON type adapter for a type that carries UseJsonAdapter by creating an instance of the
 * annotation's class through the constructor factory. If that instance is an adapter it is used as
 * is; if it is an adapter factory it is asked to create one; anything else is rejected. When
 * eraseType is set, factories are cached per raw type, so later lookups for that type reuse the
 * first one stored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class AnnotatedAdapterFactory implements JsonTypeAdapterFactory {
    static {
        new PlaceholderAdapterFactory(0);
    }

    public static final PlaceholderAdapterFactory DEFAULT_CONSTRUCTOR = new PlaceholderAdapterFactory(0);
    public final ObjectConstructorFactory constructorConstructor;

    // Factories already used, keyed by raw type
    public final ConcurrentHashMap adapterCache;

    public AnnotatedAdapterFactory(ObjectConstructorFactory constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        adapterCache = new ConcurrentHashMap<>();
    }

    @Override
    public JsonTypeAdapter create(JsonMapper gson, TypeReference type) {
        UseJsonAdapter jsonAdapterAnnotation = (UseJsonAdapter) type.rawType.getAnnotation(UseJsonAdapter.class);
        // A raw type with no annotation yields null, so this factory leaves that type unhandled.
        return jsonAdapterAnnotation == null ? null
                : this.createFromAnnotation(this.constructorConstructor, gson, type, jsonAdapterAnnotation, true);
    }

    public JsonTypeAdapter createFromAnnotation(ObjectConstructorFactory constructorConstructor, JsonMapper gson,
            TypeReference type, UseJsonAdapter annotation, boolean eraseType) {
        Object instance = constructorConstructor.getConstructor(new TypeReference<>(annotation.value()), true).construct();
        boolean nullSafe = annotation.nullSafe();
        JsonTypeAdapter typeAdapter;
        if (instance instanceof JsonTypeAdapter) {
            typeAdapter = (JsonTypeAdapter) instance;
        } else {
            if (!(instance instanceof JsonTypeAdapterFactory)) {
                throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + TypeFormatting.typeToString(type.type) + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            }
            JsonTypeAdapterFactory factory = (JsonTypeAdapterFactory) instance;
            if (eraseType) {
                Class rawType = type.rawType;
                // putIfAbsent keeps the first factory stored for a raw type, so a racing caller
                // drops its own new instance and uses the stored one.
                JsonTypeAdapterFactory existingFactory = (JsonTypeAdapterFactory) this.adapterCache.putIfAbsent(rawType, factory);
                if (existingFactory != null) {
                    factory = existingFactory;
                }
            }
            typeAdapter = factory.create(gson, type);
        }

        // Null-safe wrapping applies only to a non-null adapter, so a factory that returns null
        // makes this method return null.
        return typeAdapter != null && nullSafe ? typeAdapter.nullSafe() : typeAdapter;
    }


}
